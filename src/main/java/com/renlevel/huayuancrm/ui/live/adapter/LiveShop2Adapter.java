/*
 * Shows a list of goods rows, each bound from its own entry with photo, name and a price prefixed
 * by the yuan sign. setData copies the given entries into the adapter's own list and redraws every
 * row. The list field is also public, so code that edits it directly must call a notify method
 * itself for the view to update.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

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
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of the goods picked for a live session being created (photo, name, price).
 */
public class LiveShop2Adapter extends RecyclerView.Adapter<LiveShop2Adapter.ViewHolder> {
    /**
     * Created once and never replaced, so a reference taken from it stays valid across setData
     * calls.
     */
    public List<GoodsLiveBean.GoodsListBean.ListBean> list = new ArrayList<>();

    /**
     * Replaces the rows: each pick on the goods screen returns the whole selection again.
     */
    public void setData(List<GoodsLiveBean.GoodsListBean.ListBean> data) {
        // Clearing before the null check means the old rows are gone even when data is null, so
        // setData(null) leaves an empty list.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_shop_picked, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsLiveBean.GoodsListBean.ListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // The price String is joined as is, so a null price shows as "¥null".
        holder.price.setText("¥" + bean.getPrice());
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            ImageUtil.setImageUrl(holder.image, bean.getPhoto());
        } else {
            // Holders are recycled, so without this a row with no photo would keep the picture of
            // whatever row was last bound to that holder.
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_picked_image);
            name = itemView.findViewById(R.id.tv_picked_name);
            price = itemView.findViewById(R.id.tv_picked_price);
        }
    }
}
