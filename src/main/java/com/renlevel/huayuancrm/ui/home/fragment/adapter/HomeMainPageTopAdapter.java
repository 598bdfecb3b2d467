/*
 * Feeds a RecyclerView from one shared list of ListBean rows, where each row is shown either as an
 * auto-playing image banner or as a goods card. getItemViewType picks the view type from the row,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the row
 * to setBannerData or setGoodsData. The goods binder fills a recycled card from scratch on each
 * bind and wires a throttled click that opens the product detail screen for that row's goods id.
 * The list is held by reference, so outside changes to it show up after the adapter is notified.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.BannerGoodsAdapter;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Two view types: a row with a bannerList is the banner row, every other row is a goods card;
 * getItemViewType and onBindViewHolder both rely on that rule.
 */
public class HomeMainPageTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in; may be null, which getItemCount treats as empty.
     */
    private List<ListBean> mList;
    /**
     * View type for the banner row; the value is also the one onCreateViewHolder checks for the
     * banner layout.
     */
    public static final int ITEM_TYPE_TOP_VIEW_1 = 1;
    public static final int ITEM_TYPE_TOP_VIEW_2 = 2;

    public HomeMainPageTopAdapter(List<ListBean> list) {
        this.mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 falls through to the goods card layout.
        if (ITEM_TYPE_TOP_VIEW_1==viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_home_page_top_1, parent, false);
            return new ViewBannerHolder(view);

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_home_page_top_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the row by the holder's layout position rather than the position argument.
        ListBean listBean = mList.get(holder.getLayoutPosition());
        // A row with a bannerList was created as ViewBannerHolder by getItemViewType, which makes
        // this cast valid; only that row's bannerList is used.
        if (listBean.bannerList != null){
            setBannerData((ViewBannerHolder)holder,listBean.bannerList);
        }else {
            setGoodsData((ViewHolder) holder,listBean);

        }


    }
    //轮播图
    public void setBannerData(final ViewBannerHolder holder, List<ListBean> moduleBean) {
        // A new BannerGoodsAdapter and indicator are built on every bind, so a rebind replaces the
        // banner's previous content before start() resumes autoplay.
        holder.banner.setAdapter(new BannerGoodsAdapter(moduleBean));
        holder.banner.setIndicator(new CircleIndicator(holder.banner.getContext()));
        holder.banner.start();
    }

    //渲染数据
    public void setGoodsData(ViewHolder newsViewHolder,ListBean listBean) {
        ListBean data = listBean;

        newsViewHolder.name.setText(data.getGoodsName());
        newsViewHolder.shopDataName.setText(data.getCompanyName());


        // compareTo(...) < 1 means the price is zero or negative, so "0" and "-3" hide the price
        // block while "12.5" shows it; a non-empty price must be a decimal string BigDecimal can
        // parse.
        if(TextUtils.isEmpty(data.getPrice()) ||  (new BigDecimal(data.getPrice()).compareTo(new BigDecimal(0))<1)){
            newsViewHolder.layout_price.setVisibility(View.GONE);
            // With no usable price, the popularity text goes into the price field instead of the
            // hot field.
            newsViewHolder.price.setText("热度值 "+ data.getPopularityNum());
        }else {
            newsViewHolder.layout_price.setVisibility(View.VISIBLE);
            newsViewHolder.hot.setText("热度值 "+data.getPopularityNum());
            // Clears text a recycled card may still hold from a row that had no usable price.
            newsViewHolder.price.setText("");
            newsViewHolder.tv_price.setText(data.getPrice());
        }


        if(data.companyHonorList != null && data.companyHonorList.size()>0){
            newsViewHolder.layout_brand.setVisibility(View.VISIBLE);
            // Only the first honor's title is shown, however many the list holds.
            newsViewHolder.tv_brand.setText(data.companyHonorList.get(0).title);
        }else {
            newsViewHolder.layout_brand.setVisibility(View.GONE);
        }



        ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
        newsViewHolder.view_group.removeAllViews();

        // A row with labels shows the label strip and hides view_bg; a row without labels does the
        // reverse.
        if (data.getNewLabels() != null && data.getNewLabels().size() > 0) {
            newsViewHolder.view_group.setVisibility(View.VISIBLE);
            newsViewHolder.view_bg.setVisibility(View.GONE);
        } else {
            newsViewHolder.view_group.setVisibility(View.GONE);
            newsViewHolder.view_bg.setVisibility(View.VISIBLE);
        }

        newsViewHolder.view_group.removeAllViews();
        // One params object is shared by every label image created below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 10, 10, 10);//4个参数按顺序分别是左上右下
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        if(data.getNewLabels()!=null){
            for (int i = 0; i < data.getNewLabels().size(); i++) {
                ImageView imageView = new ImageView(newsViewHolder.view_group.getContext());
                // The later setLayoutParams call with the shared params is the one that takes
                // effect, so each label ends up wrap_content with margins 5, 10, 10, 10 and
                // centred vertically.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each label entry is cast to String and loaded as an image URL.
                ImageUtil.setImageUrlNoCrop(imageView, (String) data.getNewLabels().get(i));
                imageView.setLayoutParams(layoutParams);
                newsViewHolder.view_group.addView(imageView);
            }
        }

        // throttleFirst keeps the first tap and drops further taps for one second, so a quick
        // double tap opens the detail screen once; errors reach the empty handler and are ignored.
        RxView.clicks(newsViewHolder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o ->
                        ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(), data.getGoodsId())
                        , throwable -> {

                });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no other method is called with it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay consistent with onCreateViewHolder and the bannerList check in onBindViewHolder.
        return mList.get(position).bannerList != null ? ITEM_TYPE_TOP_VIEW_1 : ITEM_TYPE_TOP_VIEW_2;
    }

    public class ViewBannerHolder extends RecyclerView.ViewHolder {
        private Banner banner;


        public ViewBannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            // getOutline reads the view's size when the outline is built, so the rounded rectangle
            // follows the banner's current size, with a 10 dp corner radius.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(
                            0,
                            0,
                            view.getWidth(),
                            view.getHeight(),
                            DimensionUtil.dpToPx(banner.getContext(), 10));
                }
            });
            // Without clipping, the outline would not cut the banner's content to the rounded
            // corners.
            banner.setClipToOutline(true);
        }
    }

    /**
     * Holds the goods card views, looked up once per inflated card so that binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        TextView name;
        TextView shopDataName;
        ImageView iv_1;
        SKUViewGroup view_group;
        TextView price;
        LinearLayout layout_price;
        View view_bg;
        TextView tv_brand;
        TextView hot;
        TextView tv_price;
        LinearLayout layout_brand;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            iv_1 = itemView.findViewById(R.id.iv_1);
            view_bg = itemView.findViewById(R.id.view_bg);
            shopDataName = itemView.findViewById(R.id.shopDataName);
            view_group = itemView.findViewById(R.id.view_group);
            price = itemView.findViewById(R.id.price);
            layout_price = itemView.findViewById(R.id.layout_price);
            tv_brand = itemView.findViewById(R.id.tv_brand);
            hot = itemView.findViewById(R.id.hot);
            tv_price = itemView.findViewById(R.id.tv_price);
            layout_brand = itemView.findViewById(R.id.layout_brand);
        }
    }

}
