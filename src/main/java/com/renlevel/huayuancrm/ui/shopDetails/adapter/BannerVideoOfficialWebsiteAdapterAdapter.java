/*
 * Shows video covers in a banner. Each page displays the cover image of one
 * CompanyVideoModelListBean, and tapping the cover opens PlayVideoActivity with the item's URL as
 * the video address and its describes text as the title.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopDetails.PlayVideoActivity;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierWebsiteBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerVideoOfficialWebsiteAdapterAdapter extends BannerAdapter<SupplierWebsiteBean.CompanyVideoModelListBean, BannerVideoOfficialWebsiteAdapterAdapter.BannerViewHolder> {


    public BannerVideoOfficialWebsiteAdapterAdapter(List<SupplierWebsiteBean.CompanyVideoModelListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_video_web, parent, false);
        // Forces each page to fill the banner in both directions, whatever size the layout root
        // declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, SupplierWebsiteBean.CompanyVideoModelListBean data, int position, int size) {
        // This adapter uses setImageUrl, not the setImageUrlNoCrop call used by the other two
        // banner adapters.
        ImageUtil.setImageUrl(holder.image_banner, data.getCover());
        // Only the image is clickable. The listener is replaced on each bind, so a reused page
        // always plays the item it is bound to.
        holder.image_banner.setOnClickListener(v -> {
            PlayVideoActivity.open(holder.image_banner.getContext(), data.getUrl(), data.getDescribes());
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;

        public BannerViewHolder(View view) {
            super(view);
            image_banner = view.findViewById(R.id.image_banner);
        }
    }

}
