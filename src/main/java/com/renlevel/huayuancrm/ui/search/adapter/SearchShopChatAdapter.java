/*
 * Shows search results as product rows that open a product page when tapped and, via a send
 * button, pass a ready-made chat message to a listener. setData() wraps each result bean in a
 * ShopListModel with the shared card id, and bind() fills the row, squares the photo and builds
 * label images. The photo size and the listener are static, so every adapter and row shares them,
 * and the listener must be registered before a send button is tapped.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;
import com.renlevel.huayuancrm.ui.live.bean.SendMessageBean;
import com.renlevel.huayuancrm.ui.news.evnet.ShopChatBean;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchShopChatAdapter extends EpoxyAdapter {

    public static OnClickListenerItem onClickListener;

    /**
     * Appends rather than replaces, so call clear() first for a new result set.
     */
    public void setData(List<ListBean> shopList, String cardId) {
        for (int i = 0; i < shopList.size(); i++) {
            models.add(new ShopListModel(shopList.get(i), cardId));
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the view; the next notify, such as the one setData() sends, does.
     */
    public void clear() {
        models.clear();
    }

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        SearchShopChatAdapter.onClickListener = onClickListener;
    }

    public static class ShopListModel extends EpoxyModelWithHolder<ShopListModel.ViewHolder> {
        public ListBean data;

        String cardId;

        public ShopListModel(ListBean data, String cardId) {
            this.data = data;
            this.cardId = cardId;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {
            newsViewHolder.name.setText(data.getGoodsName());
            newsViewHolder.shopDataName.setText(data.getCompanyName());
            // The price view shows the popularity count, made a string by concatenation.
            newsViewHolder.price.setText(data.getPopularityNum() + "");
            // 8 is View.GONE: the company-name row is hidden and takes no space.
            newsViewHolder.lin_company_name.setVisibility(8);
            final ViewGroup.LayoutParams layoutParams = newsViewHolder.image.getLayoutParams();
            // The photo is made square from the shared width: the first bind sees 0 and posts a
            // runnable that reads the measured width later and stores it for later rows; e.g. a
            // measured 320 px makes every photo 320 x 320.
            if (width != 0) {
                layoutParams.width = width;
                layoutParams.height = width;
                newsViewHolder.image.setLayoutParams(layoutParams);
                ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
            } else {
                newsViewHolder.image.post(new Runnable() {
                    @Override
                    public void run() {
                        width = newsViewHolder.image.getMeasuredWidth();
                        layoutParams.width = width;
                        layoutParams.height = width;
                        newsViewHolder.image.setLayoutParams(layoutParams);
                        ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
                    }
                });
            }
            // Holders are recycled, so the previous row's labels are removed first.
            newsViewHolder.view_group.removeAllViews();
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(10, 10, 10, 0);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            // One image per label URL; an empty label list leaves the group empty.
            for (int i = 0; i < data.getLabels().size(); i++) {
                ImageView imageView = new ImageView(newsViewHolder.view_group.getContext());
                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30);
                imageView.setLayoutParams(layoutParams1);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtil.setImageUrlNoCrop(imageView, data.getLabels().get(i));
                imageView.setLayoutParams(layoutParams2);
                newsViewHolder.view_group.addView(imageView);
            }
            // throttleFirst lets one tap through per second, so a double tap opens the page once;
            // stream errors are ignored.
            RxView.clicks(newsViewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(), data.getGoodsId(), cardId), throwable -> {
            });
            newsViewHolder.bt_get.setOnClickListener(v -> {
                // The goods fields become JSON, which is wrapped as content in a sendGoods message
                // with the current user's name and avatar and serialized again, so the listener
                // gets outer JSON holding the goods JSON as a string.
                ShopChatBean bean = new ShopChatBean(data.getPrice(), data.getGoodsId(), data.getGoodsName(), data.getPhoto());
                String json = new Gson().toJson(bean);
                SendMessageBean sendMessageBean = new SendMessageBean("sendGoods", json, "商品消息", FastData.getUser().getUserName(), FastData.getUser().getAvatarUrl());
                String json2 = new Gson().toJson(sendMessageBean);
                onClickListener.setResult(json2);
            });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_supplier_shop_chat;
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.shopDataName)
            TextView shopDataName;
            @BindView(R.id.lin_item)
            View lin_item;
            @BindView(R.id.lin_company_name)
            View lin_company_name;
            @BindView(R.id.view_group)
            SKUViewGroup view_group;
            @BindView(R.id.bt_get)
            Button bt_get;
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                // Kept for the click handling in bind().
                this.itemView = itemView;
            }

        }

    }

    public interface OnClickListenerItem {
        void setResult(String msgs);
    }

    /**
     * Photo side in pixels shared by all rows; 0 means not yet measured.
     */
    public static int width = 0;
}
