/*
 * Shows live-video comments as rows of a RecyclerView through Epoxy. setData wraps each comment
 * bean in a row model that shares one dynamic id and adds the models to the adapter's list. Each
 * model's bind then fills the name, content, time and avatar of its row from its bean.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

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
import com.renlevel.huayuancrm.ui.live.bean.LiveCommentListBean;

import java.util.List;

public class DynamicLiveVideoCommentAdapter extends EpoxyAdapter {

    /**
     * 设置数据
     */
    public void setData(List<LiveCommentListBean.ComentPageBean.ListBean> list, String dynamicId) {
        // New models go after any that are already present, so replacing the list needs clear()
        // first. The list must not be null. A single notifyDataSetChanged after the loop redraws
        // every row.
        for (int i = 0; i < list.size(); i++) {
            DynamicTextCommentViewModel model = new DynamicTextCommentViewModel(list.get(i), dynamicId);
            models.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clear() {
        this.models.clear();
    }

    /**
     * Pairs one comment bean with the dynamic id, and creates the holder whose views bind() fills
     * from that bean.
     */
    public static class DynamicTextCommentViewModel extends EpoxyModelWithHolder<DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> {

        public LiveCommentListBean.ComentPageBean.ListBean data;

        public String dynamicId;


        public class DynamicTextCommentViewModelViewHolder extends EpoxyHolder {
            View itemView;
            /**
             * ButterKnife.bind in bindView fills these fields from the ids in the annotations.
             */
            @BindView(2131298027)
            TextView tv_name;
            @BindView(R.id.tv_value)
            TextView tv_value;
            @BindView(R.id.createTime)
            TextView createTime;
            @BindView(R.id.userLogo)
            ImageView userLogo;



            @Override
            protected void bindView(View itemView) {
                // The views are looked up here, and must be bound before bind() can set their text
                // or image.
                ButterKnife.bind(this, itemView);
                this.itemView =itemView;
            }
        }


        /**
         * 评论内容
         */

        public DynamicTextCommentViewModel(LiveCommentListBean.ComentPageBean.ListBean data, String dynamicId) {
            this.data = data;
            this.dynamicId = dynamicId;
        }

        @Override
        public void bind(DynamicTextCommentViewModelViewHolder holder) {

            holder.tv_value.setText(data.getContent());

            // userName is used when it is non-empty; a null or empty userName falls back to the
            // nickName field.
            if (!TextUtils.isEmpty(data.getUserName())){
                holder.tv_name.setText(data.getUserName());
            }else{
                holder.tv_name.setText(data.nickName);
            }

            holder.createTime.setText(data.createTime);

            // The avatar comes from userImg first, then from avatarUrl; when both are empty, no
            // image is loaded here.
            if (!TextUtils.isEmpty(data.getUserImg())){
                ImageUtil.setImageUrlNoCrop(holder.userLogo,data.getUserImg());
            }else if (!TextUtils.isEmpty(data.avatarUrl)){
                ImageUtil.setImageUrlNoCrop(holder.userLogo,data.avatarUrl);
            }

        }

        @Override
        protected DynamicTextCommentViewModelViewHolder createNewHolder() {
            return new DynamicTextCommentViewModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // The layout used when no layout(int) call overrides it.
            return R.layout.item_dynamic_text_item_comment_view;
        }
    }
}
