/*
 * Shows a row of goods thumbnails for one company search result. setData copies the goods into the
 * adapter's own list and rebinds everything. Each bind loads the photo, formats the price and sets
 * a tap handler that opens the goods detail screen.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.search.bean.SearchCompanyBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods thumbnails (photo, price) under a company search result; a tap opens the goods.
 */
public class SearchDataImageAdapter extends RecyclerView.Adapter<SearchDataImageAdapter.ViewHolder> {

    /**
     * Owned by the adapter; setData replaces its contents, so later changes to the caller's list
     * are not seen.
     */
    private final List<SearchCompanyBean.CompanyPageBean.ListBean.GoodsListBean> list = new ArrayList<>();

    public void setData(List<SearchCompanyBean.CompanyPageBean.ListBean.GoodsListBean> data) {
        list.clear();
        // A null argument leaves the list empty instead of throwing.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_data_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchCompanyBean.CompanyPageBean.ListBean.GoodsListBean goods = list.get(position);
        if (!TextUtils.isEmpty(goods.getMainPic())) {
            ImageUtil.setImageUrl(holder.image, goods.getMainPic());
        } else {
            // Clears the image so a recycled view does not keep the previous goods' photo.
            holder.image.setImageDrawable(null);
        }
        Object rawPrice = goods.getPrice();
        // A null price becomes an empty string, which then shows blank. For example, 12.50 shows
        // as ¥12.50, while text containing other characters, such as a comma, shows unchanged.
        String price = rawPrice == null ? "" : String.valueOf(rawPrice);
        // Goods sold on enquiry carry a text instead of a number; only numbers get the currency sign.
        holder.price.setText(price.matches("[0-9.]+") ? "¥" + price : price);
        // The listener is set on every bind, so it always opens the goods now bound to this view;
        // an empty goodsId makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(goods.getGoodsId())) {
                ProductDetailsActivity.Companion.open(v.getContext(), goods.getGoodsId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_search_data_image; otherwise the fields are null and
            // binding throws.
            image = itemView.findViewById(R.id.iv_search_goods_image);
            price = itemView.findViewById(R.id.tv_search_goods_price);
        }
    }
}
