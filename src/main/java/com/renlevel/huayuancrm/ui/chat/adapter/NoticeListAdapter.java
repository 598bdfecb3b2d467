/*
 * Binds NoticeBean items into item_notice_list rows: a label picked by type, the title, optional
 * content, a formatted time and an unread dot. Clicking an unread row that has an id posts
 * noticeRead with that id. On a code-200 reply, the bean is marked read and its row is rebound by
 * its current index, which hides the dot and stops further requests for it. A failed request
 * changes nothing.
 */
package com.renlevel.huayuancrm.ui.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.screen.common.http.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.TimeUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.my.bean.NoticeBean;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Rows of the announcement / service-notice list; tapping an unread row marks it read.
 */
public class NoticeListAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    /** 1 official announcements, anything else service notices; only changes the row label. */
    private int type = 1;

    public NoticeListAdapter() {
        super(R.layout.item_notice_list, new ArrayList<>());
    }

    public void setType(int type) {
        this.type = type;
        // Rebinds every row, because every row's label depends on type.
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        TextView tvLabel = helper.getView(R.id.tv_notice_label);
        TextView tvTitle = helper.getView(R.id.tv_notice_title);
        TextView tvContent = helper.getView(R.id.tv_notice_content);
        TextView tvTime = helper.getView(R.id.tv_notice_time);
        ImageView ivUnread = helper.getView(R.id.iv_notice_unread);

        tvLabel.setText(type == 1 ? "官方公告" : "服务通知");
        tvTitle.setText(item.title == null ? "" : item.title);
        // Announcements may come without a body; the row then shows the title alone.
        if (TextUtils.isEmpty(item.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.content);
        }
        // A createTime of 0 or less shows an empty time.
        tvTime.setText(item.createTime > 0 ? TimeUtil.timeStamp2Date(item.createTime, "yyyy/MM/dd HH:mm") : "");
        ivUnread.setVisibility(item.read ? View.GONE : View.VISIBLE);

        helper.itemView.setOnClickListener(v -> {
            // Read items and items without an id send no request.
            if (item.read || TextUtils.isEmpty(item.id)) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", item.id);
            // The body is the map {"id": item.id} passed through Util.encodeGson; the reply is
            // handled on the main thread so the adapter can be notified.
            new Api().getInstanceGson().noticeRead(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 200) {
                            // Changes the bean itself, so anything else holding this object sees
                            // it as read too.
                            item.read = true;
                            // The row may have been recycled meanwhile, so look the item up again.
                            int index = getData().indexOf(item);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        }
                    }, throwable -> {
                    });
        });
    }
}
