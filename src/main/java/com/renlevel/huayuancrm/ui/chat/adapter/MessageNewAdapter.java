package com.renlevel.huayuancrm.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.StringUtil;
import com.renlevel.huayuancrm.common.utiles.TimeUtil;
import com.renlevel.huayuancrm.ui.chat.data.RespMessageBean;
import com.renlevel.huayuancrm.ui.my.bean.NoticeBean;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

//消息adapter
public class MessageNewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final static int ITEM_TYPE_FOLLOW_1 = 1;
    public final static int ITEM_TYPE_FOLLOW_2 = 2;
    private List<RespMessageBean> list;

    private Context mContext = null;

    /**
     * The list is kept by reference, so changes to it show after a notify call.
     */
    public MessageNewAdapter(List<RespMessageBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same row layout; the type only changes how setDataView fills it.
        if (viewType == ITEM_TYPE_FOLLOW_1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_view, parent, false);
            BaseViewHolder holder = new BaseViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_view, parent, false);
            BaseViewHolder holder = new BaseViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The type is read again inside setDataView from entity.type, so the local value is not
        // needed.
        RespMessageBean entity = list.get(position);
        setDataView(holder, entity, position);
    }

    /**
     * Type 1 rows show the first notice of comment_list; every other type shows the first
     * conversation of item_list, so the list used must not be empty.
     */
    public void setDataView(BaseViewHolder holder, RespMessageBean entity, int positipn) {
        TextView tvNickName = holder.getView(R.id.tv_nickname);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvInfoTime = holder.getView(R.id.tv_time);
        TextView tvUnRead = holder.getView(R.id.tv_unread);
        ImageView ivUnRead = holder.getView(R.id.iv_oval);
        ConstraintLayout layout = holder.getView(R.id.ConstraintLayout);
        RoundedImageView avatar = holder.getView(R.id.avatar);
        if (entity.type == 1) {
            NoticeBean bean = entity.comment_list.get(0);
            tvUnRead.setVisibility(View.GONE);
            // createTime is passed to the time formatter as it is, with a fixed year/month/day
            // pattern.
            tvInfoTime.setText(TimeUtil.timeStamp2Date(bean.createTime, "yyyy/MM/dd"));
            tvContent.setText(bean.title);
            // Notice type 1 is shown as an official announcement; any other value is shown as a
            // service notice.
            if (1 == bean.type) {
                ImageUtil.displayImage(R.mipmap.ic_official_1, avatar);
                tvNickName.setText("官方公告");
            } else {
                ImageUtil.displayImage(R.mipmap.ic_official_0, avatar);
                tvNickName.setText("服务通知");
            }
            if (bean.read) {//已读 ，隐藏小红点
                ivUnRead.setVisibility(View.GONE);
            } else {
                ivUnRead.setVisibility(View.VISIBLE);
            }
            //点击事件
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickNotice(bean);
                    }
                }
            });
        } else {
            V2TIMConversation item = entity.item_list.get(0);
            tvNickName.setText(item.getShowName());
            if (avatar != null) {
                ImageUtil.setImageUrl(avatar, item.getFaceUrl());
            }
            // Only text messages show their content; any other last message shows a fixed prompt.
            // A conversation with no last message throws here.
            if (item.getLastMessage().getTextElem() != null) {
                tvContent.setText(item.getLastMessage().getTextElem().getText());
            } else {
                tvContent.setText("您有一条新的消息！");
            }
            int mUnreadTotal = item.getUnreadCount();
            if (mUnreadTotal > 0) {
                tvUnRead.setVisibility(View.VISIBLE);
                // Counts over 99 are capped as "99+" in a smaller font so they fit the badge.
                if (mUnreadTotal > 99) {
                    tvUnRead.setText("99+");
                    tvUnRead.setTextSize(8);
                } else {
                    tvUnRead.setText(mUnreadTotal + "");
                    tvUnRead.setTextSize(9);
                }
            } else {
                tvUnRead.setVisibility(View.GONE);
            }
            //点击事件
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickMessage(item, positipn);
                    }
                }
            });
            // The message timestamp is in seconds and is multiplied by 1000 to get milliseconds,
            // e.g. 1600000000 becomes 1600000000000.
            String weekday = StringUtil.getWeekOfDate(item.getLastMessage().getTimestamp() * 1000);
            tvInfoTime.setText(weekday);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemCount, this does not check for a null list.
        return list.get(position).type;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickNotice(NoticeBean bean);

        void onItemClickMessage(V2TIMConversation bean, int position);
    }
}
