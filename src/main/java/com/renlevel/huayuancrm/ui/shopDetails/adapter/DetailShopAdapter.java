/*
 * Shows a list of shop goods in a RecyclerView through Epoxy. setData wraps each ListBean in a
 * ShopListDetailModel together with a shared cardId. On bind, the model fills a ViewHolder whose
 * views ButterKnife looks up. Tapping an item opens ProductDetailsActivity with that item's goods
 * id and the cardId.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DetailShopAdapter extends EpoxyAdapter {

    /**
     * Appends to the existing models rather than replacing them, so call clear first to show a
     * fresh list. A null list throws NullPointerException.
     */
    public void setData(List<ListBean> goodsBeans, String cardId) {
        for (int i = 0; i < goodsBeans.size(); i++) {
            models.add(new ShopListDetailModel(goodsBeans.get(i), cardId));
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // There is no notify call here, so the screen refreshes on the next setData.
        this.models.clear();
    }


    public static class ShopListDetailModel extends EpoxyModelWithHolder<ShopListDetailModel.ViewHolder> {
        public ShopListDetailModel(ListBean data, String cardId) {
            this.data = data;
            this.cardId = cardId;
        }

        String cardId;
        public ListBean data;

        @Override
        public void bind(final ViewHolder newsViewHolder) {
            newsViewHolder.name.setText(data.getGoodsName());
            newsViewHolder.lin_show_company.setVisibility(View.GONE);
            // Price is shown only when it parses to a value above zero. For example, "12.50" makes
            // it visible, while "0", "-3" or an empty string hide it. Text BigDecimal cannot parse
            // throws NumberFormatException.
            if (!TextUtils.isEmpty(data.getPrice())) {
                if (new BigDecimal(data.getPrice()).compareTo(new BigDecimal(0)) > 0) {
                    newsViewHolder.tv_price.setVisibility(View.VISIBLE);
                } else {
                    newsViewHolder.tv_price.setVisibility(View.GONE);
                }
            } else {
                newsViewHolder.tv_price.setVisibility(View.GONE);
            }
            // The text is set even when the view is hidden.
            newsViewHolder.tv_price.setText(data.getPrice());
            // Popularity is shown in the hot view, prefixed with a fixed label.
            newsViewHolder.price.setText("热度值 " + data.getPopularityNum());
            ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
            // throttleFirst lets through only the first tap in each one-second window, and errors
            // are ignored by the empty handler. A new subscription is made on every bind.
            RxView.clicks(newsViewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(),
                                data.getGoodsId(), cardId);
                    }, throwable -> {
                    });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_supplier_shop;
        }

        class ViewHolder extends EpoxyHolder {

            @BindView(R.id.view_group)
            SKUViewGroup view_group;

            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.hot)
            TextView price;
            @BindView(R.id.tv_price)
            TextView tv_price;

            @BindView(R.id.lin_item)
            View lin_item;


            @BindView(R.id.lin_show_company)
            View lin_show_company;

            @BindView(R.id.layout_price)
            LinearLayout layout_price;

            /**
             * Kept so the click handler can reach the view and its Context.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                // Fills the @BindView fields through the generated ViewBinding before itemView is
                // stored.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }


    }
}
