/*
 * Shows lead banners as swipeable pages, each with a picture, title, type and time, and opens the
 * headline screen for the tapped item. onCreateHolder inflates a full-size page. onBindView fills
 * the page's image and text and ties the page click to the item's id.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadBean;
import com.renlevel.huayuancrm.ui.home.headlines.HeadlinesActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerLeadAdapter extends BannerAdapter<LeadBean.BannersBean, BannerLeadAdapter.BannerViewHolder> {


    public BannerLeadAdapter(List<LeadBean.BannersBean> mDatas) {
        super(mDatas);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root view of the page; onBindView listens for taps on it.
         */
        View itemView;
        ImageView image_banner;
        TextView title_banner,type,time,share;

        public BannerViewHolder(View view) {

            super(view);

            this.itemView = view;

            image_banner = view.findViewById(R.id.image_banner);

            title_banner = view.findViewById(R.id.title_banner);

            type = view.findViewById(R.id.type);

            time = view.findViewById(R.id.time);

            share = view.findViewById(R.id.share);

        }

    }

    @NonNull
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_list_image, parent, false);
        // Forces the page to fill the banner in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final LeadBean.BannersBean data, int position, int size) {

        ImageUtil.setImageUrlNoCrop(holder.image_banner, data.getPic());

        holder.title_banner.setText(data.getTitle());

        holder.type.setText(data.getType());

        holder.time.setText(data.getTime());

        // Only the first tap in each one-second window opens the headline screen, so a quick
        // double tap does not open it twice. Errors from the click stream go to the empty handler
        // and are dropped.
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aBoolean -> {

                    // Uses the id of the item captured when the page was bound, so the tap opens
                    // the entry shown on that page.
                    HeadlinesActivity.Companion.open(holder.itemView.getContext(),data.getId());

                },throwable -> {

                });
    }
}
