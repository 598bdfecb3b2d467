/*
 * Shows ListBean items as full-size pages of a youth banner carousel and turns a tap on a page
 * into navigation. onCreateHolder inflates a page and onBindView loads the item's source image and
 * attaches a click listener. The listener picks a screen from the item's event code and passes
 * eventId, plus memo for code 5; code 6 first fetches the home config and chooses by its
 * ticketShowType.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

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
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 数据展示型 广告
 */
public class BannerGoodsAdapter extends BannerAdapter<ListBean, BannerGoodsAdapter.BannerViewHolder> {

    /**
     * Passes the items straight to BannerAdapter; this constructor makes no copy.
     */
    public BannerGoodsAdapter(List<ListBean> mDatas) {
        super(mDatas);
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_home, parent, false);
        //      注意，必须设置为match_parent，这个是viewpager2强制要求的
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    /**
     * Binding only loads the image and sets a listener; the destination is decided at tap time
     * from the item the lambda captured, so a rebind replaces the listener with one for the new
     * item.
     */
    @Override
    public void onBindView(BannerViewHolder holder, ListBean data, int position, int size) {
        ImageUtil.setImageUrlNoCrop(holder.image_banner, data.source);
        holder.image_banner.setOnClickListener(view -> {
            // Event 0 means no action, and codes outside 1 to 6 fall through every branch too;
            // e.g. event 3 with eventId "88" opens ShopDetailsActivity for "88".
            if(data.event!=0) {
                if (data.event == 1) {
                    ProductDetailsActivity.Companion.open(holder.image_banner.getContext(), data.eventId);
                } else if (data.event == 2) {
                    //跳h5
                    WebViewActivity.Companion.open(holder.image_banner.getContext(), data.eventId, "");
                } else if (data.getEvent() == 3) {
                    // 跳商户页面
                    ShopDetailsActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 4) {
                    // 跳品牌搜索
                    SearchClassifyActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 5) {
                    // Code 5 is the only branch that also passes memo, as the third argument.
                    SubjectListActivity.Companion.open(holder.image_banner.getContext(), data.getEventId(), data.memo);
                }else if(data.getEvent() == 6){ //展销会
                    // Code 6 makes a network call on each tap; observeOn delivers the result on
                    // the Android main thread so activities and toasts start from the UI thread,
                    // and the error consumer keeps a failure from reaching RxJava's global error
                    // handler.
                    new Api().getInstanceGson().homeConfig()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Only code 200 reads getResult(): ticketShowType 0 opens the
                                // exchange screen, while any other value such as 2 opens the web
                                // page with FastData.getToken() appended; a non-200 code shows the
                                // server message as a toast.
                                if (response.getCode() == 200) {
                                    //展销会 订单页面
                                    if (response.getResult().getTicketShowType() == 0) {
                                        LotteriesExchangeActivity.Companion.open(holder.image_banner.getContext());
                                    } else {
                                        //展销会 h5
                                        WebViewActivity.Companion.open(holder.image_banner.getContext(), "https://h5.expo-site.example/cj/index.html?token="+ FastData.getToken(), "展销会");
                                    }
                                } else {
                                    ToastUtil.show(response.getMessage());

                                }

                            }, throwable -> {
                            });
                }
            }

        });
    }



    /**
     * Caches the page's image_banner view once; if the layout lacks that id, findViewById returns
     * null and binding throws.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;

        public BannerViewHolder(View view) {
            super(view);
            image_banner = view.findViewById(R.id.image_banner);
        }
    }
}
