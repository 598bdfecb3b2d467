/*
 * Shows the goods of an order detail as list rows. setData turns each goods entry into one row
 * model, and each model fills its row's image, name, SKU and quantity from its entry through a
 * holder whose views ButterKnife binds.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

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
import com.renlevel.huayuancrm.ui.my.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends EpoxyAdapter {
    public List<OrderDetailBean.GoodsListBean> list = new ArrayList<>();

    /**
     * Replaces the list reference and rebuilds all models from scratch, then refreshes every row;
     * a null list throws at size(), and an empty one leaves no rows.
     */
    public void setData(List<OrderDetailBean.GoodsListBean> data) {
        list = data;
        models.clear();
        for (int i = 0; i < data.size(); i++) {
            models.add(new SubmitItemModel(list.get(i)));
        }
        notifyDataSetChanged();
    }


    public static class SubmitItemModel extends EpoxyModelWithHolder<SubmitItemModel.ViewModelHolder> {
        OrderDetailBean.GoodsListBean data;


        public SubmitItemModel(OrderDetailBean.GoodsListBean bannerList) {
            this.data = bannerList;
        }

        @Override
        public void bind(final ViewModelHolder newsViewHolder) {
            ImageUtil.setImageUrlNoCrop(newsViewHolder.ivGoods, data.getGoodsPhoto());
            newsViewHolder.tv_name_shop_title.setText(data.getGoodsName());
            newsViewHolder.tv_shop_sku.setText(data.getSkuName());
            // Quantity is prefixed with x, so a count of 3 shows as x3.
            newsViewHolder.tv_shop_num.setText("x" + data.getSkuNum());
        }

        class ViewModelHolder extends EpoxyHolder {
            @BindView(R.id.tv_name_shop_title)
            TextView tv_name_shop_title;
            @BindView(R.id.tv_shop_sku)
            TextView tv_shop_sku;
            @BindView(R.id.tv_shop_price)
            TextView tv_shop_price;
            @BindView(R.id.tv_shop_num)
            TextView tv_shop_num;
            @BindView(R.id.ivGoods)
            ImageView ivGoods;
            View itemView;


            @Override
            protected void bindView(View itemView) {
                // ButterKnife fills the annotated fields from the row; a missing id throws here.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        @Override
        protected ViewModelHolder createNewHolder() {
            return new ViewModelHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // Used when no layout is set on the model, so every row inflates this layout by
            // default.
            return R.layout.item_submit_model_item;
        }
    }


}
