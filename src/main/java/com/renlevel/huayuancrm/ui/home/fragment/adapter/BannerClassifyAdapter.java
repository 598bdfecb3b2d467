/*
 * Shows each category banner entry as a full-size image and turns a tap into navigation chosen by
 * the entry's event code. The banner library calls onCreateHolder to inflate a page and onBindView
 * to load the image URL and attach the click handler for the entry at that position. Codes 1 to 5
 * open a screen straight away with the entry's event id. Code 6 first asks the server for the home
 * configuration and picks one of two screens from the reply. Code 0, or any code outside 1 to 6,
 * does nothing.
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
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryBean;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BannerClassifyAdapter extends BannerAdapter<CategoryBean.BannerListBean, BannerClassifyAdapter.BannerViewHolder> {

    /**
     * The list goes straight to BannerAdapter, which hands one element per page to onBindView.
     */
    public BannerClassifyAdapter(List<CategoryBean.BannerListBean> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; the parent
        // is still passed so the layout's attributes resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_classify, parent, false);
        // The inflated layout params are replaced with MATCH_PARENT on both axes, so every page
        // fills the banner whatever size the item layout declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, CategoryBean.BannerListBean data, int position, int size) {
        // Holders are recycled, so the click listener below is set again on every bind and always
        // captures the entry now shown.
        ImageUtil.setImageUrlNoCrop(holder.image_banner, data.getSource());
        holder.image_banner.setOnClickListener(v -> {
            // A code outside 1 to 6 falls through every branch, so the tap is ignored just as for
            // 0.
            if (data.getEvent() != 0) {
                // 1-商品详情页,2-网页,3-商店详情页, 4.搜索分类，5专题,
                if (data.getEvent() == 1) {
                    ProductDetailsActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 2) {
                    WebViewActivity.Companion.open(holder.image_banner.getContext(), data.getEventId(), "");
                } else if (data.getEvent() == 3) {
                    ShopDetailsActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 4) {
                    SearchClassifyActivity.Companion.open(holder.image_banner.getContext(), data.getEventId());
                } else if (data.getEvent() == 5) {
                    // Only this branch passes data.getMemo(), so the memo field matters only for
                    // event 5.
                    SubjectListActivity.Companion.open(holder.image_banner.getContext(), data.getEventId(), data.getMemo());
                } else if (data.getEvent() == 6) {
                    // 抽奖
                    new Api().getInstanceGson().homeConfig().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // observeOn delivers the reply on the main thread, so an activity
                                // can be started here, and only after the reply arrives. Code 200
                                // counts as success; any other code shows the server's message as
                                // a toast.
                                if (response.getCode() == 200) {
                                    // ticketShowType 0 opens the exchange screen. Any other value
                                    // opens the web page with FastData.getToken() appended, and
                                    // because the token is read at tap time a changed token is
                                    // used on the next tap.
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

        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;

        public BannerViewHolder(View view) {
            super(view);
            // The item layout must contain image_banner; otherwise findViewById returns null and
            // the first bind fails.
            image_banner = view.findViewById(R.id.image_banner);
        }
    }
}
