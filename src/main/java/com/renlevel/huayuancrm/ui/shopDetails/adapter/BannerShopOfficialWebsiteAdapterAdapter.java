/*
 * Fills a banner with main goods. Each page shows a goods picture and name, and tapping anywhere
 * on a page opens ProductDetailsActivity for that goods id. The library calls onCreateHolder to
 * inflate item_banner_shop_web and onBindView to fill it.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierWebsiteBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerShopOfficialWebsiteAdapterAdapter extends BannerAdapter<SupplierWebsiteBean.MainGoodsListBean, BannerShopOfficialWebsiteAdapterAdapter.BannerViewHolder> {


    public BannerShopOfficialWebsiteAdapterAdapter(List<SupplierWebsiteBean.MainGoodsListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_shop_web, parent, false);
        // Forces each page to match the banner's full width and height, overriding the layout
        // file's root size.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, SupplierWebsiteBean.MainGoodsListBean data, int position, int size) {
        ImageUtil.setImageUrlNoCrop(holder.image_banner, data.getPic());
        holder.tv_shop_name.setText(data.getName());
        // The listener is set again on every bind, so a reused page always opens the goods it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            // The goods id is turned into text by concatenating an empty string, and the view's
            // Context starts the activity.
            ProductDetailsActivity.Companion.open(holder.tv_shop_name.getContext(), data.getGoodsId() + "");
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;
        TextView tv_shop_name;
        /**
         * Keeps the page root so that onBindView can put the click on the whole page, not only on
         * the image or name.
         */
        View itemView;

        public BannerViewHolder(View view) {
            super(view);
            itemView = view;
            image_banner = view.findViewById(R.id.image_banner);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
        }
    }
}
