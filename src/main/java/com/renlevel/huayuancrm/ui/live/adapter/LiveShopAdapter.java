/*
 * Shows a selectable list of live-shop goods. Each row shows a name, a price, a photo and a
 * selection state held in the item's selected field. setData appends items and redraws.
 * onBindViewHolder maps the selected value to which of tv_select, icon_shop_add and v_bg are
 * shown. A tap on a row flips that value in the shared list and redraws everything. The list is
 * public, so callers can read the selections back from it.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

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
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveBean;

import java.util.ArrayList;
import java.util.List;

public class LiveShopAdapter extends RecyclerView.Adapter<LiveShopAdapter.NewsViewHolder> {
    public List<GoodsLiveBean.GoodsListBean.ListBean> list = new ArrayList<>();


    /**
     * Appends rather than replaces: calling it twice with the same items shows them twice.
     */
    public void setData(List<GoodsLiveBean.GoodsListBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_shop, parent, false);
        // Replaces the inflated params so each row fills the parent's width and wraps its content
        // in height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder newsViewHolder, final int position) {
        newsViewHolder.name.setText(list.get(position).getName());
        newsViewHolder.price.setText("" + list.get(position).getPrice());
        ImageUtil.setImageUrl(newsViewHolder.image, list.get(position).getPhoto());
        // A selected value of 1 shows the tv_select label and 0 shows the add icon; both hide
        // v_bg.
        if (list.get(position).getSelected() == 1) {
            newsViewHolder.tv_select.setVisibility(View.VISIBLE);
            newsViewHolder.icon_shop_add.setVisibility(View.GONE);
            newsViewHolder.v_bg.setVisibility(View.GONE);
        } else if (list.get(position).getSelected() == 0) {
            newsViewHolder.tv_select.setVisibility(View.GONE);
            newsViewHolder.icon_shop_add.setVisibility(View.VISIBLE);
            newsViewHolder.v_bg.setVisibility(View.GONE);
        } else {
            newsViewHolder.v_bg.setVisibility(View.VISIBLE);
        }
        // The listener reads the item at the position captured when the row was bound. Each tap
        // ends in notifyDataSetChanged, so every row is rebound and its captured position
        // refreshed.
        newsViewHolder.lin_item.setOnClickListener(view -> {
            // A value of -1 marks an item that cannot be added: a toast is shown and the state
            // stays as it is.
            if (list.get(position).getSelected() == -1) {
                ToastUtil.show("此商品无法添加");
                return;
            }
            // Toggle: 1 becomes 0, and any other value left here, such as 0, becomes 1.
            if (list.get(position).getSelected() == 1) {
                list.get(position).setSelected(0);
            } else {
                list.get(position).setSelected(1);
            }
            // Redraws every row so the visibility rules above are reapplied to the tapped row.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class NewsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.icon_shop_add)
        ImageView icon_shop_add;
        @BindView(R.id.v_bg)
        View v_bg;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.lin_item)
        View lin_item;
        @BindView(R.id.tv_select)
        TextView tv_select;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
