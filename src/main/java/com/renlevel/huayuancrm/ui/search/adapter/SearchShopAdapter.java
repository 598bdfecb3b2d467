/*
 * Lists product search results as Epoxy models. setData wraps each ListBean in a ShopListModel,
 * and each model's bind fills a card with name, company, price or heat value, an honour title, a
 * square photo and label images, and opens product details on tap. Two static fields are shared by
 * every model and adapter: isCommpany, set by setData, decides whether the company row shows, and
 * width caches the measured photo width after the first card lays out.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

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

public class SearchShopAdapter extends EpoxyAdapter {

    /**
     * Appends to the existing models rather than replacing them, so a caller wanting a fresh list
     * calls clear first; list must not be null. The flag is stored statically, so it applies to
     * every model bound afterwards, including ones added by earlier calls.
     */
    public void setData(List<ListBean> list,boolean isCompany) {
        this.isCommpany = isCompany;
        for(int i =0;i<list.size();i++){
            this.models.add(new ShopListModel(list.get(i)));
        }
        this.notifyDataSetChanged();
    }

    public void clear() {
        // Does not notify the adapter; the notifyDataSetChanged in the next setData refreshes the
        // view.
        this.models.clear();
    }

    public static class ShopListModel extends EpoxyModelWithHolder<ShopListModel.ViewHolder> {
        public ListBean data;


        public ShopListModel(ListBean data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {
            newsViewHolder.name.setText(data.getGoodsName());
            newsViewHolder.shopDataName.setText(data.getCompanyName());
            // A missing or non-positive price hides the price block and puts the heat text in
            // hot_1: "0" or "-3" hide it, while "12.50" shows it with the heat text in tv_hot. A
            // price that BigDecimal cannot parse throws NumberFormatException.
            if (TextUtils.isEmpty(data.getPrice()) || (new BigDecimal(data.getPrice()).compareTo(new BigDecimal(0)) <= 0)) {
                newsViewHolder.layout_price.setVisibility(View.GONE);
                newsViewHolder.hot_1.setText("热度值 " + data.getPopularityNum());
            } else {
                newsViewHolder.layout_price.setVisibility(View.VISIBLE);
                newsViewHolder.tv_hot.setText("热度值 " + data.getPopularityNum());
                // hot_1 is blanked so a recycled card that once had no price does not show the
                // heat value twice.
                newsViewHolder.hot_1.setText("");
                newsViewHolder.tv_price.setText(data.getPrice());
            }
            // Only the first honour's title is shown.
            if(data.companyHonorList !=null&&data.companyHonorList.size()>0){
                newsViewHolder.layout_brand.setVisibility(View.VISIBLE);
                newsViewHolder.tv_brand.setText(data.companyHonorList.get(0).title);
            }else{
                newsViewHolder.layout_brand.setVisibility(View.GONE);
            }

            if(isCommpany){
                newsViewHolder.lin_show_company.setVisibility(View.VISIBLE);
            }else{
                newsViewHolder.lin_show_company.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = newsViewHolder.image.getLayoutParams();
            // A non-zero width was measured by an earlier bind; the photo is sized width by width
            // pixels and loaded straight away.
            if(width!=0){
                layoutParams.width = width;
                layoutParams.height = width;
                newsViewHolder.image.setLayoutParams(layoutParams);
                ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
            }else {
                // Measure the image once after layout and reuse that width as a square size for all items
                newsViewHolder.image.post(new Runnable() {
                    @Override
                    public void run() {
                        // The measured width goes into the static field, so later binds take the
                        // branch above; cards bound before the first post runs each schedule their
                        // own measurement.
                        width = newsViewHolder.image.getMeasuredWidth();
                        layoutParams.width = width;
                        layoutParams.height = width;
                        newsViewHolder.image.setLayoutParams(layoutParams);
                        ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
                    }
                });
            }
            // Label images are rebuilt on every bind because the holder may be recycled from
            // another product.
            newsViewHolder.view_group.removeAllViews();
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, and this one params2 instance is shared by every label image
            // of the card.
            params2.setMargins(10, 10, 10, 0);
            params2.gravity = Gravity.CENTER_VERTICAL;
            if (data.getNewLabels() != null) {
                for (int i = 0; i < data.getNewLabels().size(); i++) {
                    ImageView imageView = new ImageView(newsViewHolder.view_group.getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageUtil.setImageUrlNoCrop(imageView, (String) data.getNewLabels().get(i));
                    // params2 replaces the 30-pixel-high params set above, so each label keeps
                    // wrap-content size plus the margins.
                    imageView.setLayoutParams(params2);
                    newsViewHolder.view_group.addView(imageView);
                }
            }

            // throttleFirst passes the first tap and drops further taps for one second, so a
            // double tap opens product details once; errors go to the empty handler.
            RxView.clicks(newsViewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(), data.getGoodsId()), e -> {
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
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.shopDataName)
            TextView shopDataName;
            @BindView(R.id.lin_item)
            View lin_item;
            @BindView(R.id.lin_show_company)
            View lin_show_company;
            @BindView(R.id.layout_brand)
            LinearLayout layout_brand;
            @BindView(R.id.layout_price)
            LinearLayout layout_price;
            @BindView(R.id.tv_price)
            TextView tv_price;
            @BindView(R.id.hot)
            TextView tv_hot;
            @BindView(R.id.hot_1)
            TextView hot_1;
            @BindView(R.id.tv_brand)
            TextView tv_brand;
            @BindView(R.id.view_group)
            SKUViewGroup view_group;
            View itemView;

            /**
             * itemView is kept for the click subscription and for the context used when opening
             * details.
             */
            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
    /**
     * Zero means not yet measured; it is set by the first posted measurement in bind and then
     * shared by every card.
     */
    public static int width;
    public static boolean isCommpany;
}
