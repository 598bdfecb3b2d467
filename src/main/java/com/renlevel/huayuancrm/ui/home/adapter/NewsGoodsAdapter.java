/*
 * Shows goods in a RecyclerView through Epoxy, with one ShopListModel per ListBean. setData
 * appends models and refreshes, while clear empties the list without notifying. bind fills a row
 * from its ListBean: name and company, either a price block or a getPopularityNum line, an honor
 * badge, a square photo, label images, and a throttled click that opens product details. Two
 * static fields are shared by every adapter instance and every row: the company flag from setData,
 * and width, the cached square image size set once a row has been measured.
 */
package com.renlevel.huayuancrm.ui.home.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import io.reactivex.functions.Consumer;

public class NewsGoodsAdapter extends EpoxyAdapter {
    /**
     * Static, so the most recent setData call on any instance decides its value.
     */
    public static boolean isCommpany;

    /**
     * Existing models are kept and new ones appended, so calling this twice without clear shows
     * both lists.
     */
    public void setData(List<ListBean> datas, boolean show_company) {
        isCommpany = show_company;
        for (int i = 0; i < datas.size(); i++) {
            models.add(new ShopListModel(datas.get(i)));
        }
        notifyDataSetChanged();
    }


    public static class ShopListModel extends EpoxyModelWithHolder<ShopListModel.ViewHolder> {

        public ListBean data;

        public ShopListModel(ListBean data) {

            this.data = data;
        }

        @Override
        public void bind(final ViewHolder newsViewHolder) {
            newsViewHolder.name.setText(data.getGoodsName());
            newsViewHolder.shopDataName.setText(data.getCompanyName());

            // The price shows only when it is non-empty and numerically above zero. For "12.50",
            // layout_price is shown, tv_hot gets the popularity text and hot_1 is blanked. For ""
            // or "0.00", layout_price is hidden and the popularity text goes to hot_1. BigDecimal
            // makes "0.00" compare equal to zero.
            if (!TextUtils.isEmpty(data.getPrice()) && new BigDecimal(data.getPrice()).compareTo(new BigDecimal(0)) > 0) {
                newsViewHolder.layout_price.setVisibility(View.VISIBLE);
                newsViewHolder.tv_hot.setText("热度值 " + data.getPopularityNum());
                // Blanked because a reused holder may still hold hot_1 text from an item without a
                // price.
                newsViewHolder.hot_1.setText("");
                newsViewHolder.tv_price.setText(data.getPrice());


            } else {
                newsViewHolder.layout_price.setVisibility(View.GONE);
                newsViewHolder.hot_1.setText("热度值 " + data.getPopularityNum());
            }

            // Only the first honor's title is shown; a null or empty list hides the brand layout.
            if (data.companyHonorList != null && data.companyHonorList.size() > 0) {
                newsViewHolder.layout_brand.setVisibility(View.VISIBLE);
                newsViewHolder.tv_brand.setText(data.companyHonorList.get(0).title);
            } else {
                newsViewHolder.layout_brand.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(data.getCompanyName())) {
                newsViewHolder.lin_show_company.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.lin_show_company.setVisibility(View.GONE);
            }
            // The image view's own LayoutParams object, edited in place in both branches.
            final ViewGroup.LayoutParams layoutParams = newsViewHolder.image.getLayoutParams();
            // Once width is cached, for example 240, the image becomes 240x240 and loads at once
            // without waiting for layout.
            if (width != 0) {
                layoutParams.width = width;
                layoutParams.height = width;
                newsViewHolder.image.setLayoutParams(layoutParams);

                ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());

            } else {
                // Width not known yet: measure once after layout and cache it for a square image
                newsViewHolder.image.post(new Runnable() {
                    @Override
                    public void run() {

                        // Runs after layout, so the measured width is available. Writing it to the
                        // static field lets later binds take the direct branch; if it measures 0,
                        // the next bind posts again.
                        width = newsViewHolder.image.getMeasuredWidth();
                        layoutParams.width = width;
                        layoutParams.height = width;
                        newsViewHolder.image.setLayoutParams(layoutParams);
                        ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
                    }
                });

            }
            // Holders are reused, so the previous item's label images must be removed before new
            // ones are added.
            newsViewHolder.view_group.removeAllViews();
            newsViewHolder.view_group.removeAllViews();
            // A single LayoutParams shared by every label image: 10px margins on the left, top and
            // right, none below, centred vertically.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            for (int i = 0; i < data.getNewLabels().size(); i++) {
                ImageView iv = new ImageView(newsViewHolder.view_group.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30));
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtil.setImageUrlNoCrop(iv, data.getNewLabels().get(i));
                iv.setLayoutParams(params);
                newsViewHolder.view_group.addView(iv);
            }

            // throttleFirst passes the first click and drops the rest for one second, so a double
            // tap opens details only once. Each bind subscribes a new click stream on itemView.
            RxView.clicks(newsViewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Opens product details for this row's goods id, using the row's context.
                    ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(),data.getGoodsId());
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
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

        /**
         * Holds one row's views; Epoxy calls bindView with the inflated row before any bind.
         */
        class ViewHolder extends EpoxyHolder {
            View itemView;

            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.shopDataName)
            TextView shopDataName;
            @BindView(R.id.hot)
            TextView tv_hot;
            @BindView(R.id.hot_1)
            TextView hot_1;
            @BindView(R.id.tv_brand)
            TextView tv_brand;
            @BindView(R.id.lin_item)
            View lin_item;
            @BindView(R.id.lin_show_company)
            View lin_show_company;
            @BindView(R.id.layout_price)
            LinearLayout layout_price;
            @BindView(R.id.tv_price)
            TextView tv_price;
            @BindView(R.id.view_group)
            SKUViewGroup view_group;
            @BindView(R.id.layout_brand)
            LinearLayout layout_brand;

            @Override
            protected void bindView(View itemView) {
                // ButterKnife fills the @BindView fields; itemView is stored separately for the
                // click stream and the context.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * Only empties the model list; nothing is redrawn until the adapter is notified, for example
     * by the next setData.
     */
    public void clear() {
        this.models.clear();
    }

    /**
     * Zero means not yet measured. Shared by all instances and rows, so every item image uses the
     * first measured size.
     */
    public static int width;
}
