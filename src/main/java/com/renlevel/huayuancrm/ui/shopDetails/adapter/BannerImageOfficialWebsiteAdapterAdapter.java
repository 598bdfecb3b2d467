/*
 * Supplies image pages to a banner. The banner library creates one holder per page from
 * item_banner_image_web and binds each list entry, an image URL string, to that page's ImageView.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageOfficialWebsiteAdapterAdapter extends BannerAdapter<String, BannerImageOfficialWebsiteAdapterAdapter.BannerViewHolder> {


    /**
     * The URL strings become the banner's page data, one page per entry.
     */
    public BannerImageOfficialWebsiteAdapterAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_web, parent, false);
        // Replaces the inflated root's layout params so that each page fills the banner in both
        // directions, whatever the layout file sets.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // The string is passed on as the URL as it is, with no null or empty check here.
        ImageUtil.setImageUrlNoCrop(holder.image_banner, data);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;

        public BannerViewHolder(View view) {
            super(view);
            image_banner = view.findViewById(R.id.image_banner);
        }
    }
}
