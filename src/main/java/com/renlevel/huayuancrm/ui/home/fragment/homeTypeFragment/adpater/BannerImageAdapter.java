/*
 * Shows template images as banner pages and, for items that carry an overlay width, places a map
 * view over the image at the spot the item gives. onCreateHolder inflates each page. onBindView
 * loads the picture, then scales the item's overlay size and offsets from image units to banner
 * pixels, using the banner size passed to the constructor. If the item's overlay width is zero or
 * less, the overlay is hidden.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.headlines.bean.TemplateListBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<TemplateListBean.TemplatesBean, BannerImageAdapter.BannerViewHolder> {

    /**
     * Banner size in pixels. The overlay coordinates are scaled to these values.
     */
    int widthPixels,heightPixels;

    /**
     * Takes height before width, which is the reverse of the field order.
     */
    public BannerImageAdapter(List<TemplateListBean.TemplatesBean> mDatas, int heightPixels, int widthPixels ) {
        super(mDatas);
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;
        RelativeLayout v_bg;
        LinearLayout mapView;

        public BannerViewHolder(View view) {
            super(view);
            image_banner = view.findViewById(R.id.image_banner);
            v_bg = view.findViewById(R.id.v_bg);
            mapView = view.findViewById(R.id.mapView);
        }

    }

    @NonNull
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false);
        // Forces the page root to fill the banner in both directions, whatever the inflated layout
        // says.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final TemplateListBean.TemplatesBean data, int position, int size) {

        ImageUtil.setImageUrlNoCrop(holder.image_banner, data.getImgUrl());

        // An overlay width of zero or less means the item has no overlay, so binding skips to the
        // hiding branch below.
        if(data.getImgWidth() > 0){

            // Scale from image units to banner pixels. For example, a 1080-pixel banner over an
            // image 720 units wide gives 1.5, so an overlay 200 wide with a left offset of 100
            // becomes 300 wide with a 150 margin.
            float widthZoom = (float)widthPixels / Float.valueOf(data.getImgUrlWidth());

            float heightZoom = (float)heightPixels / Float.valueOf(data.getImgUrlHeight());

            // The cast holds only while the map view's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mapView.getLayoutParams();

            layoutParams.height = (int)(data.getImgHeight() * heightZoom) ;

            layoutParams.width = (int)(data.getImgWidth() * widthZoom) ;

            layoutParams.setMargins((int)((float)data.getPositionWidth()*widthZoom), (int)((float)data.getPositionHeight() * heightZoom) ,0,0);

            holder.mapView.setVisibility(View.VISIBLE);

            return;
        }


        ViewGroup.LayoutParams layoutParams = holder.mapView.getLayoutParams();

        holder.mapView.setLayoutParams(layoutParams);

        holder.mapView.setVisibility(View.GONE);



    }
}
