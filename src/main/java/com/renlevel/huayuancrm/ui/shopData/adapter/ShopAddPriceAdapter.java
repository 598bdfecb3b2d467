/*
 * Lists product specifications read-only, showing each spec's name and its price with a yuan sign.
 * Tapping any row opens EditShopPriceActivity with the whole spec list. All editing happens there.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.EditShopPriceActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopAddPriceAdapter extends RecyclerView.Adapter<ShopAddPriceAdapter.ShopAddPriceViewHolder> {

    List<GoodsInfoBean.GoodSpecModelListBean> goodSpecModelList = new ArrayList<>();


    public void setData(List<GoodsInfoBean.GoodSpecModelListBean> goodSpecModelList) {
        // Keeps the caller's list reference rather than a copy, so the caller's later changes to
        // that list appear after the next notify.
        this.goodSpecModelList = goodSpecModelList;
        notifyDataSetChanged();
    }

    public List<GoodsInfoBean.GoodSpecModelListBean> getGoodSpecModelList() {
        return goodSpecModelList;
    }

    @NonNull
    @Override
    public ShopAddPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_add_price_item, parent, false);
        // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2) override the parent's params.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ShopAddPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopAddPriceViewHolder holder, int position) {
        // The price is joined to the sign by string conversion, so a price of 12.5 shows as
        // "￥12.5".
        holder.tvPrice.setText("￥" + goodSpecModelList.get(position).getPrice());
        holder.tvPriceName.setText(goodSpecModelList.get(position).getSpecAttribute());
        // throttleFirst passes the first tap and drops any further taps within one second, so a
        // quick double tap opens the editor only once; the empty error handler ignores stream
        // errors.
        RxView.clicks(holder.lin_item).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The cast requires the row's context to be an Activity, otherwise it throws
            // ClassCastException.
            EditShopPriceActivity.Companion.open((Activity) holder.lin_item.getContext(), goodSpecModelList);
        }, e -> {

        });
    }

    @Override
    public int getItemCount() {
        return goodSpecModelList.size();
    }

    public class ShopAddPriceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price_name)
        TextView tvPriceName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.lin_item)
        View lin_item;

        public ShopAddPriceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
