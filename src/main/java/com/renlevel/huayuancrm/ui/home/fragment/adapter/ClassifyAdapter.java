/*
 * Lists category types as tappable text items with a highlight on the selected one, using Epoxy's
 * manually managed model list. setData wraps each category in a ClassifyModel, marks the first one
 * selected and refreshes. bind draws the name in one of two colours and shows or hides the
 * indicator from the item's select flag. A tap only reports the clicked model to a listener held
 * in a static field shared by every ClassifyAdapter instance; the adapter itself does not change
 * selection on a tap.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends EpoxyAdapter {

    /**
     * Static, so the last call to setOnClickListenerItem on any instance sets the listener for all
     * of them.
     */
    public static OnClickListenerItem onClickListenerItem;
    public List<CategoryBean.TypeListBean> list = new ArrayList<>();


    /**
     * Appends to models and never removes old ones, so call clear() first when replacing. data
     * must be non-null; an empty list adds nothing but still refreshes. The caller's list is kept
     * by reference.
     */
    public void setData(List<CategoryBean.TypeListBean> data) {
        this.list = data;
        for (int i = 0; i < list.size(); i++) {
            // Only index 0 is set to true; other items keep their flags, so a list that already
            // has another item selected shows two highlights.
            if (i == 0) {
                list.get(i).setSelect(true);
            }
            ClassifyModel model = new ClassifyModel(list.get(i));
            this.models.add(model);
        }
        notifyDataSetChanged();
    }


    /**
     * No notify happens here, so the views update only at the next notify, such as the one in
     * setData.
     */
    public void clear() {
        this.models.clear();
    }


    /**
     * Returns the adapter's own model list, so changes made through it affect what the adapter
     * shows.
     */
    public List<EpoxyModel<?>> getData() {
        return this.models;
    }

    public int getPosition(EpoxyModel model) {
        return getModelPosition(model);
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        ClassifyAdapter.onClickListenerItem = onClickListenerItem;
    }

    public interface OnClickListenerItem {
        void onClickListener(EpoxyModel model);
    }

    public static class ClassifyModel extends EpoxyModelWithHolder<ClassifyModel.ViewHolder> {

        public CategoryBean.TypeListBean data;

        public ClassifyModel(CategoryBean.TypeListBean data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {
            newsViewHolder.tv_name.setText(data.getTypeName());
            if (data.isSelect()) {
                newsViewHolder.tv_name.setTextColor(newsViewHolder.itemView.getContext().getResources().getColor(R.color.color_e02020));
                newsViewHolder.v_select.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.tv_name.setTextColor(newsViewHolder.itemView.getContext().getResources().getColor(R.color.six3));
                newsViewHolder.v_select.setVisibility(View.INVISIBLE);
            }
            // The listener field is read at tap time, so it does not need to be set before
            // binding.
            newsViewHolder.itemView.setOnClickListener(v -> {
                if (onClickListenerItem != null) {
                    onClickListenerItem.onClickListener(ClassifyModel.this);
                }
            });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_classify_tv;
        }

        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.v_select)
            View v_select;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
