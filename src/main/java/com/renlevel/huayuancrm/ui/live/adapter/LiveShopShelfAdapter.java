/*
 * Lists goods on a live shelf and lets the user toggle each item's shelf state or open its detail
 * page. setData appends items and remove drops one; both redraw every row. onBindViewHolder sets
 * the button label from the item's status and subscribes two throttled click streams. The button
 * stream reports the item and its position to the registered listener. The stream on the whole row
 * opens ProductDetailsActivity with the item's goods id.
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
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveShelfBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class LiveShopShelfAdapter extends RecyclerView.Adapter<LiveShopShelfAdapter.ViewHolder> {
    public List<GoodsLiveShelfBean.GoodsListBean> list = new ArrayList<>();


    /**
     * Appends to the existing items; repeated calls accumulate entries.
     */
    public void setData(List<GoodsLiveShelfBean.GoodsListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must be within 0..size-1, otherwise List.remove throws IndexOutOfBoundsException.
     * Redrawing everything rebinds the remaining rows, so their captured positions shift down to
     * match.
     */
    public void remove(int position) {
        list.remove(position);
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
        // Status 1 labels the button 下架 (take off the shelf); any other status, including 0,
        // labels it 上架 (put on the shelf).
        if (list.get(position).getStatus() == 1) {
            newsViewHolder.bt_get.setText("下架");
        } else {
            newsViewHolder.bt_get.setText("上架");
        }
        // Subscribing sets the button's click listener, so each rebind replaces the previous one.
        // throttleFirst passes the first click and drops any others within the following second.
        RxView.clicks(newsViewHolder.bt_get).throttleFirst(1, TimeUnit.SECONDS) //一秒内只响应第一次点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // onClickListener must be set before the first tap. position is the
                        // bind-time index, the same kind of index that remove takes.
                        onClickListener.setResurt(list.get(position),position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
        // The same one-second throttling applies to taps on the whole row.
        RxView.clicks(newsViewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS) //一秒内只响应第一次点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // The goods id is turned into a string by concatenation and passed to the
                        // detail page.
                        ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(),""+list.get(position).getGoodsId());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stays null until setOnClickListener is called.
     */
    public OnClickListenerItem onClickListener;

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the tapped item together with its adapter position.
     */
    public interface OnClickListenerItem {
        void setResurt(GoodsLiveShelfBean.GoodsListBean item,int position);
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
        @BindView(R.id.lin_item)
        View lin_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
