/*
 * Epoxy adapter for a comment list that keeps a raw data list alongside one CommentModel per entry
 * in the inherited models list. setData appends to both lists and clear empties both, so they stay
 * the same length and order. Each row shows an image, a label chosen by comment type, the
 * formatted time, the text and an optional photo. Tapping the check icon toggles the entry's
 * select flag in place, and tapping the row opens the detail screen for its dynamicId.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.my.bean.UserCommentBean;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoTextActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends EpoxyAdapter {
    public OnClickListenerItem onClickListener;
    /**
     * Holds the same entry objects as the models, so select flags toggled in rows are visible
     * through getDatas.
     */
    List<UserCommentBean.CommentPageBean.ListBean> datas = new ArrayList<>();

    /**
     * Appends to existing data and adds a model for each new item.
     */
    public void setData(List<UserCommentBean.CommentPageBean.ListBean> datas) {
        // A null argument throws here, before any model is added.
        this.datas.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            models.add(new CommentModel(datas.get(i)));
        }
        // Full refresh rather than a range insert, so every visible row rebinds even when only new
        // items were appended.
        notifyDataSetChanged();
    }

    public List<UserCommentBean.CommentPageBean.ListBean> getDatas() {
        return datas;
    }

    /**
     * Removes all data and models and notifies the view.
     */
    public void clear() {
        datas.clear();
        models.clear();
        notifyDataSetChanged();
    }

    public static class CommentModel extends EpoxyModelWithHolder<CommentModel.ViewHolder> {
        UserCommentBean.CommentPageBean.ListBean listBean;

        public CommentModel(UserCommentBean.CommentPageBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_user_comment;
        }

        @Override
        public void bind(ViewHolder holder) {
            super.bind(holder);
            // Images load only when a URL is present; an empty URL clears whatever a recycled view
            // showed before.
            if (!TextUtils.isEmpty(listBean.getUserImg())) {
                ImageUtil.setImageUrlNoCrop(holder.companyLogo, listBean.getUserImg());
            } else {
                holder.companyLogo.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(listBean.getDynamicPhoto())) {
                ImageUtil.setImageUrlNoCrop(holder.imageComment, listBean.getDynamicPhoto());
            } else {
                holder.imageComment.setImageDrawable(null);
            }
            // Type 1 labels the row as an article comment; every other value, including unexpected
            // ones, gets the dynamic label.
            if (listBean.getType() == 1) {
                holder.tvCommentType.setText("我评论了文章");
            } else {
                holder.tvCommentType.setText("我评论了动态");
            }
            holder.tvCommentTime.setText(Util.time2(listBean.getTime()));
            holder.tvCommentName.setText(listBean.getContent());
            // Flips the flag on the shared entry and swaps the icon directly without a rebind; the
            // flag outlives the view, so scrolling back restores it through the check below.
            holder.imageCheck.setOnClickListener(view -> {
                listBean.setSelect(!listBean.isSelect());
                if (listBean.isSelect()) {
                    holder.imageCheck.setImageResource(R.mipmap.ic_check);
                } else {
                    holder.imageCheck.setImageResource(R.mipmap.ic_uncheck);
                }
            });
            // Must run on every bind, because a recycled view may still show the previous entry's
            // icon.
            if (listBean.isSelect()) {
                holder.imageCheck.setImageResource(R.mipmap.ic_check);
            } else {
                holder.imageCheck.setImageResource(R.mipmap.ic_uncheck);
            }
            holder.itemView.setOnClickListener(view -> {
                // The numeric dynamicId is converted to a String before the detail screen opens.
                DynamicInfoTextActivity.Companion.open(holder.itemView.getContext(), listBean.getDynamicId() + "");
            });
        }

        /**
         * The annotated fields are filled by the generated binding when ButterKnife.bind runs in
         * bindView.
         */
        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.companyLogo)
            ImageView companyLogo;
            @BindView(R.id.tv_comment_type)
            TextView tvCommentType;
            @BindView(R.id.tv_comment_name)
            TextView tvCommentName;
            @BindView(R.id.tv_comment_time)
            TextView tvCommentTime;
            @BindView(R.id.image_comment)
            ImageView imageComment;
            @BindView(R.id.image_check)
            ImageView imageCheck;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                // Kept so bind can attach the row click listener and obtain a Context for opening
                // the detail screen.
                this.itemView = itemView;

            }
        }
    }

    public interface OnClickListenerItem {

        void setResult(String result);
    }

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }
}
