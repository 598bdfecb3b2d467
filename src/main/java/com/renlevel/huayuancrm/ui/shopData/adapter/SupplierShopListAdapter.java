/*
 * Lists goods rows with name, type, price and photo, and marks main-push goods. It forwards two
 * kinds of tap: the whole row opens product details, while the image_geng view hands the row's
 * GoodsShopBean to the registered OnClickListenerItem. Rows build up through setData, and nothing
 * here removes them.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsShopBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SupplierShopListAdapter extends RecyclerView.Adapter<SupplierShopListAdapter.NewsViewHolder> {
    public List<GoodsShopBean> list = new ArrayList<>();
    /**
     * Appends the given rows and redraws everything; earlier rows are kept.
     */
    public void setData( List<GoodsShopBean>list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Callback for the image_geng tap; it is used without a null check, so setOnClickListener must
     * run before that view can be tapped.
     */
    public OnClickListenerItem onClickListener ;
    public void setOnClickListener(OnClickListenerItem oc){
        onClickListener=oc;
    }
    public interface OnClickListenerItem{
        public void setResult(GoodsShopBean goodsShopBean);
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supplier_shop_list,viewGroup,false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder newsViewHolder, int i) {
        newsViewHolder.tv_shop_name.setText(list.get(i).getGoodsName());
        newsViewHolder.tv_shop_type.setText(list.get(i).getTypeName());
        // Prefixes the price with the fullwidth yen sign U+FFE5, so a price of 12.5 shows as
        // ￥12.5.
        newsViewHolder.tv_shop_price.setText("\uffe5"+list.get(i).getPrice());
        ImageUtil.setImageUrlNoCrop(newsViewHolder.image_shop,list.get(i).getGoodPhoto());
        RxView.clicks(newsViewHolder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The goods id is turned into a String for the details screen; taps within one
                    // second of the first are dropped, and errors are ignored.
                    ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(),""+list.get(i).getGoodsId());
                }, e -> {
                });

        // Both branches are needed because a recycled holder may still show the badge from an
        // earlier main-push row; only a value of exactly 1 shows it.
        if(list.get(i).getMainPush()==1){
            newsViewHolder.main_push.setVisibility(View.VISIBLE);
        }else {
            newsViewHolder.main_push.setVisibility(View.GONE);
        }
        RxView.clicks(newsViewHolder.image_geng)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    onClickListener.setResult(list.get(i));
                }, e -> {
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_shop)
        ImageView image_shop;
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.tv_shop_type)
        TextView tv_shop_type;
        @BindView(R.id.tv_shop_price)
        TextView tv_shop_price;
        @BindView(R.id.main_push)
        View main_push;

        @BindView(R.id.image_geng)
        View image_geng;

        /**
         * Shadows the inherited itemView field; the constructor stores the same view, so both
         * fields hold the row root.
         */
        View itemView;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView=itemView;
        }
    }
}
