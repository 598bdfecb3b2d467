/*
 * Feeds a list of PhotoBean items into a banner carousel, one PhotoView page per item.
 * onCreateHolder inflates item_banner_photo and forces match_parent in both directions. onBindView
 * then loads the bean's path into that page's PhotoView.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 图片
 */
public class BannerPhotoAdapter extends BannerAdapter<PhotoBean, BannerPhotoAdapter.BannerViewHolder> {
    /**
     * The list goes to the base banner adapter, which calls onBindView for each page.
     */
    public BannerPhotoAdapter(List<PhotoBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerPhotoAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_photo, parent, false);
        // Replaces the params set by inflate so the page fills the banner's area in both
        // directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerPhotoAdapter.BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerPhotoAdapter.BannerViewHolder holder, PhotoBean data, int position, int size) {
        // isFile() picks the loader: true uses setImageUrlNoCrop, false uses setImageFileNoCrop,
        // and both get the same path string.
        if (data.isFile()) {
            ImageUtil.setImageUrlNoCrop(holder.photo_view, data.getPath());
        } else {
            ImageUtil.setImageFileNoCrop(holder.photo_view, data.getPath());
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        PhotoView photo_view;

        public BannerViewHolder(View view) {
            super(view);
            photo_view = view.findViewById(R.id.photo_view);
        }
    }
}
