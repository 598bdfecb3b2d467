/*
 * Shows customer records as RecyclerView rows, each with a logo, a name, a count prefixed by X, an
 * entry time and three contact buttons. setData replaces the backing list and redraws it.
 * onBindViewHolder reads every value from the list at the bound position and wires the row's
 * actions: the logo opens a customer screen, the chat row opens a chat, the WeChat row copies the
 * WeChat id and the call row dials the phone. The WeChat and phone icons switch between an
 * available and an unavailable image depending on whether the matching field is empty.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity;
import com.renlevel.huayuancrm.ui.shopData.AiCustomerActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.StaffListDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StaffListDetailAdapter extends RecyclerView.Adapter<StaffListDetailAdapter.ViewHolder> {
    /**
     * Backing data, replaced by reference in setData, so the list the caller passed becomes the
     * adapter's state itself.
     */
    public List<StaffListDetailBean.CustomerPageBean.ListBean> list = new ArrayList<>();


    public void setData(List<StaffListDetailBean.CustomerPageBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place without notifying RecyclerView, so rows already on screen
     * stay until the next notify; after setData this also empties the caller's list.
     */
    public void clear() {
        list.clear();
    }

    @Override
    public StaffListDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_staff_list_datail, viewGroup, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row fills the parent's width and wraps
        // its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StaffListDetailAdapter.ViewHolder newsViewHolder, int i) {
        ImageUtil.setImageUrlNoCrop(newsViewHolder.imageHeaderCompany, list.get(i).getLogo());
        newsViewHolder.tvName.setText(list.get(i).getName());
        // A count of 3 shows as X3.
        newsViewHolder.tvCount.setText("X" + list.get(i).getCount());
        // Util.time2 formats the raw time value, and the suffix text is appended to the result.
        newsViewHolder.tvTime.setText(Util.time2(list.get(i).getTime()) + "录入");
        // The lambda captures position i, so a tap reads the list entry at that index when it
        // happens; the user id becomes a string through concatenation with an empty string.
        newsViewHolder.imageHeaderCompany.setOnClickListener(view -> {
            AiCustomerActivity.Companion.open(newsViewHolder.imageHeaderCompany.getContext(), list.get(i).getUserId() + "", list.get(i).getChatId());
        });
        // TextUtils.isEmpty is true for both null and "", so either one shows the unavailable
        // icon.
        if (!TextUtils.isEmpty(list.get(i).getWechatId())) {//AI客户有微信
            newsViewHolder.image_wx_staff.setImageResource(R.mipmap.icon_wx_staff);
        } else {
            newsViewHolder.image_wx_staff.setImageResource(R.mipmap.icon_wx_staff_no);
        }
        if (!TextUtils.isEmpty(list.get(i).getPhone())) {//AI客户有手机号
            newsViewHolder.image_call_staff.setImageResource(R.mipmap.icon_call_staff);
        } else {
            newsViewHolder.image_call_staff.setImageResource(R.mipmap.icon_call_staff_no);
        }
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap opens ChatActivity once; the empty error handler swallows any error
        // from the stream.
        RxView.clicks(newsViewHolder.linChat).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            ChatActivity.open(newsViewHolder.linChat.getContext(), list.get(i).getChatId(), list.get(i).getName());
        }, throwable -> {
        });
        // An empty or null WeChat id shows a toast and returns, so the copy below runs only with a
        // non-empty id; the row's context must be an Activity for the cast.
        newsViewHolder.linWx.setOnClickListener(view -> {
            //复制微信
            if (TextUtils.isEmpty(list.get(i).getWechatId())) {
                ToastUtil.show("对方尚未添加微信，您可以选择在线沟通");
                return;
            }
            if (!TextUtils.isEmpty(list.get(i).getWechatId())) {
                Util.copyText((Activity) newsViewHolder.linWx.getContext(), list.get(i).getWechatId());
            }
        });
        // Same pattern as the WeChat row: an empty or null phone shows a toast, otherwise
        // Util.callPhone receives the number.
        newsViewHolder.linCall.setOnClickListener(view -> {
            //打电话
            if (TextUtils.isEmpty(list.get(i).getPhone())) {
                ToastUtil.show("对方尚未添加手机号，您可以选择在线沟通");
                return;
            }
            if (!TextUtils.isEmpty(list.get(i).getPhone())) {
                Util.callPhone(newsViewHolder.linCall.getContext(), list.get(i).getPhone());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Field names and ids must match the binding class, which fills them through ButterKnife.bind
     * in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageHeaderCompany)
        ImageView imageHeaderCompany;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.lin_chat)
        LinearLayout linChat;
        @BindView(R.id.lin_wx)
        LinearLayout linWx;
        @BindView(R.id.lin_call)
        LinearLayout linCall;
        @BindView(R.id.image_wx_staff)
        ImageView image_wx_staff;
        @BindView(R.id.image_call_staff)
        ImageView image_call_staff;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
