/*
 * Shows a full-width, auto-playing banner of ad items in an Epoxy grid. The model keeps the list
 * handed to its constructor. Each bind wraps that list in a fresh BannerHomeAdAdapter, adds a
 * circle indicator and starts the banner. MenuHolder receives its Banner through ButterKnife when
 * Epoxy creates the holder for the item_my_span_image layout.
 */
package com.renlevel.huayuancrm.ui.my.model;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.fragment.adapter.BannerHomeAdAdapter;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class MySpanImageModel extends EpoxyModelWithHolder<MySpanImageModel.MenuHolder> implements View.OnClickListener {

    /**
     * The constructor stores the caller's list reference, so edits the caller makes to that list
     * reach the banner at the next bind.
     */
    private List<HomeIndexBean.BannerListBean> mDatas;
    public MySpanImageModel(List<HomeIndexBean.BannerListBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    protected MenuHolder createNewHolder() {
        return new MenuHolder();
    }

    @Override
    public void bind(MenuHolder view) {

        // A new adapter per bind means a recycled holder never keeps the previous model's items.
        BannerHomeAdAdapter bannerHomeAdapter = new BannerHomeAdAdapter(mDatas);
        view.banner.setAdapter(bannerHomeAdapter);
        view.banner.setIndicator(new CircleIndicator(view.itemView.getContext()));
        view.banner.start();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_my_span_image;
    }
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }


    static class MenuHolder extends EpoxyHolder {

        View itemView;

        @BindView(R.id.image)
        Banner banner;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
        }
    }
}
