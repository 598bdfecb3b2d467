/*
 * Lists shelf goods with photo, name and price. Each row has a fixed button that hands the row's
 * item to a registered listener. setData appends to the public list and redraws. onBindViewHolder
 * fills the row and wires the button, and the caller supplies the tap behaviour through
 * setOnClickListener.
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
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveShelfBean;

import java.util.ArrayList;
import java.util.List;

public class LiveShopShelf2Adapter extends RecyclerView.Adapter<LiveShopShelf2Adapter.ViewHolder> {
    public List<GoodsLiveShelfBean.GoodsListBean> list = new ArrayList<>();


    /**
     * Adds to the current items instead of replacing them; an empty list leaves the rows unchanged
     * apart from the redraw.
     */
    public void setData(List<GoodsLiveShelfBean.GoodsListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_shop_item_shelf, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder newsViewHolder, final int position) {
        newsViewHolder.name_shop.setText(list.get(position).getName());
        newsViewHolder.price.setText("" + list.get(position).getPrice());
        ImageUtil.setImageUrl(newsViewHolder.live_shop_image, list.get(position).getPhoto());
        // The label is the same for every row, whatever the item's status.
        newsViewHolder.bt_get.setText("去看看");
        // The lambda dereferences onClickListener when tapped, so setOnClickListener must be
        // called before the first tap. The item is read at the position captured at bind time.
        newsViewHolder.bt_get.setOnClickListener(v -> onClickListener.setResurt(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public OnClickListenerItem onClickListener;

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the goods item whose button was tapped.
     */
    public interface OnClickListenerItem {
        void setResurt(GoodsLiveShelfBean.GoodsListBean item);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_shop)
        TextView name_shop;
        @BindView(R.id.live_shop_image)
        ImageView live_shop_image;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.bt_get)
        TextView bt_get;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
