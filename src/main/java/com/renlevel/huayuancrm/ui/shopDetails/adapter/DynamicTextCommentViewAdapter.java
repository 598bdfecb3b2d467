/*
 * Turns a list of comment beans into RecyclerView rows through Epoxy's models list. setData
 * appends one model per bean, all sharing the same dynamicId, and then refreshes the whole list.
 * Each model's bind fills the holder's views with the comment content, the user name, the
 * formatted creation time and the avatar. ButterKnife binds those views when the holder is
 * attached to its row.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.shopDetails.bean.DynamicCommentListBean;

import java.util.List;

public class DynamicTextCommentViewAdapter extends EpoxyAdapter {

    public void clear() {
        // Nothing is notified here, so the caller has to call setData or notify the adapter before
        // the view shows the empty list.
        models.clear();
    }


    public void setData(List<DynamicCommentListBean.ListBeanX.ListBean> list,String dynamicId) {
        // Appends without clearing first: three beans add three rows after any existing ones, and
        // calling setData twice with the same list doubles the rows. A null list throws at size().
        for (int i = 0; i < list.size(); i++) {
            DynamicTextCommentViewModel dynamicTextItemModel = new DynamicTextCommentViewModel(list.get(i),dynamicId);
            models.add(dynamicTextItemModel);
        }
        // Refreshes every row rather than only the newly inserted range.
        notifyDataSetChanged();
    }


    @EpoxyModelClass
    public static class DynamicTextCommentViewModel extends EpoxyModelWithHolder<DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> {
        public DynamicTextCommentViewModel(DynamicCommentListBean.ListBeanX.ListBean data, String dynamicId) {
            this.data = data;
            this.dynamicId = dynamicId;
        }

        @EpoxyAttribute
        public DynamicCommentListBean.ListBeanX.ListBean data;
        @EpoxyAttribute
        public String dynamicId;

        @Override
        public void bind(DynamicTextCommentViewModelViewHolder holder) {
            holder.tv_value.setText(data.getContent());
            holder.tv_name.setText(data.getUserName());
            // The raw createTime is passed through Util.time before it is shown.
            holder.createTime.setText(Util.time(data.getCreateTime()));
            ImageUtil.setImageUrlNoCrop(holder.userLogo,data.getUserLogo());

        }

        @Override
        protected DynamicTextCommentViewModelViewHolder createNewHolder() {
            return new DynamicTextCommentViewModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_dynamic_text_item_comment_view;
        }

        /**
         * Holds the row's views for one model; bindView must run before bind reads the fields.
         */
        public class DynamicTextCommentViewModelViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.userLogo)
            ImageView userLogo;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_value)
            TextView tv_value;
            @BindView(R.id.createTime)
            TextView createTime;


            @Override
            protected void bindView(View itemView) {
                // Fills the @BindView fields and throws if any of the ids is missing from
                // itemView.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

    }

}
