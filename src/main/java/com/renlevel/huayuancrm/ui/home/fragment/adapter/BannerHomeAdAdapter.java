/*
 * Shows each home banner entry as a full-size image and, on tap, navigates according to the
 * entry's event code before notifying an optional outside listener. The banner library calls
 * onCreateHolder to inflate a page and onBindView to load the image and set the click handler.
 * Codes 1 to 5 open a screen at once with the entry's event id. Code 6 fetches the home
 * configuration and picks a screen from the reply, and other codes navigate nowhere. The listener
 * given to setOnClickListener is shared by all pages and runs after the navigation step on every
 * tap.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BannerHomeAdAdapter extends BannerAdapter<HomeIndexBean.BannerListBean, BannerHomeAdAdapter.BannerViewHolder> {

    public BannerHomeAdAdapter(List<HomeIndexBean.BannerListBean> mDatas) {
        super(mDatas);

    }


    /**
     * The field is read when a tap happens, not when a page is bound, so a listener set after
     * binding still takes effect.
     */
    public View.OnClickListener listener;

    /**
     * Passing null turns off only the extra callback; the event-based navigation still runs.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout params from inflation are overwritten with MATCH_PARENT on both axes so each
        // page fills the banner.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_home, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeIndexBean.BannerListBean data, int position, int size) {
        // The click listener is set again on each bind because recycled holders move between
        // entries.
        ImageUtil.setImageUrlNoCrop(holder.image_banner, data.getSource());
        holder.image_banner.setOnClickListener(v -> {
            // Event 0 skips navigation but still reaches the listener call at the end of the
            // handler.
            if (data.getEvent() != 0) {
                // 1-商品详情页,2-网页,3-商店详情页, 4.搜索分类，5专题,6 内链为抽奖页
                if (data.getEvent() == 1) {
                    ProductDetailsActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 2) {
                    WebViewActivity.Companion.open(holder.image_banner.getContext(), data.getEventId(), "");
                } else if (data.getEvent() == 3) {
                    ShopDetailsActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 4) {
                    SearchClassifyActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 5) {
                    // Only the event-5 branch uses data.getMemo().
                    SubjectListActivity.Companion.open(holder.image_banner.getContext(), data.getEventId(), data.getMemo());
                } else if (data.getEvent() == 6) {
                    // 抽奖
                    new Api().getInstanceGson().homeConfig().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // The reply arrives on the main thread through observeOn. Code 200
                                // is success; any other code shows the server's message as a
                                // toast.
                                if (response.getCode() == 200) {
                                    // 0 opens the exchange screen. Any other value opens the web
                                    // page with the current FastData token, read at tap time.
                                    if (response.getResult().getTicketShowType() == 0) {
                                        LotteriesExchangeActivity.Companion.open(holder.image_banner.getContext());
                                    } else {
                                        WebViewActivity.Companion.open(holder.image_banner.getContext(),
                                                "https://h5.shop.example/cj/index.html?token=" + FastData.getToken(), "展销会");
                                    }
                                } else ToastUtil.show(response.getMessage());
                            }, throwable -> {
                            });
                }
            }
            // Runs synchronously right after the branch above. For event 6 this is before the
            // config reply arrives, so the listener cannot tell which screen will open.
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;

        public BannerViewHolder(View view) {
            super(view);
            // The item layout must define image_banner, or every later use of it fails.
            image_banner = view.findViewById(R.id.image_banner);
        }
    }
}
