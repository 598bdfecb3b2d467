/*
 * Shows a list of goods types as tappable text items in a RecyclerView through Epoxy's
 * EpoxyAdapter. setData wraps each bean in a DetailShopTypeTextModel and appends it to the
 * inherited models list. Each model's bind sets the label and picks colors and a background from
 * the bean's select value. A tap goes to one static listener shared by every adapter instance,
 * along with the tapped model; getPosition can turn that model back into a position.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DetailShopTypeTextAdapter extends EpoxyAdapter {
    public List<SupplierInfoBean.GoodsTypeListBean> list = new ArrayList<>();

    /**
     * Appends rather than replaces: models already present stay, so calling this twice without
     * clear() shows both lists, while the list field keeps only the latest one.
     */
    public void setData(List<SupplierInfoBean.GoodsTypeListBean> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            models.add(new DetailShopTypeTextModel(list.get(i)));
        }
        notifyDataSetChanged();
    }

    public List<EpoxyModel<?>> getData() {
        return models;
    }

    public int getPosition(EpoxyModel epoxyModel) {
       return getModelPosition(epoxyModel);
    }

    /**
     * Empties only models, not list, and sends no change notification, so the screen keeps the old
     * rows until something notifies the adapter.
     */
    public void clear() {
        models.clear();
    }


    public static class DetailShopTypeTextModel extends EpoxyModelWithHolder<DetailShopTypeTextModel.ViewHolder> {
        public SupplierInfoBean.GoodsTypeListBean data;

        public DetailShopTypeTextModel(SupplierInfoBean.GoodsTypeListBean data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.tv_msg_content.setText(data.getName());
            // A select of 0 gets the six6 text color on bg_home_search; any other value, such as
            // 1, gets white text on bg_login_button.
            if (data.getSelect() == 0) {
                viewHolder.tv_msg_content.setTextColor(viewHolder.tv_msg_content.getResources().getColor(R.color.six6));
                viewHolder.tv_msg_content.setBackgroundResource(R.drawable.bg_home_search);
            }else {
                viewHolder.tv_msg_content.setBackgroundResource(R.drawable.bg_login_button);
                viewHolder.tv_msg_content.setTextColor(viewHolder.tv_msg_content.getResources().getColor(R.color.white));

            }

            // The listener is read at tap time, not at bind time, so setting it after binding
            // still works; a null listener makes taps do nothing.
            viewHolder.tv_msg_content.setOnClickListener(v -> {
                if (onClickListenerItem != null) {
                    onClickListenerItem.onClickListener(DetailShopTypeTextModel.this);
                }
            });

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_detail_shop_type_text;
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.tv_msg_content)
            TextView tv_msg_content;
            /**
             * Holds the item's root view as passed to bindView.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                // Fills tv_msg_content through the matching ViewHolder_ViewBinding class before
                // the root view is stored.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * Static, so one listener serves every adapter instance; the instance setter writes this
     * field, and the last call wins.
     */
    public static OnClickListenerItem onClickListenerItem;

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    public interface OnClickListenerItem {
        void onClickListener(EpoxyModel epoxyModel);
    }

}
