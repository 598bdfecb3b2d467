/*
 * Shows up to three images, newest first, from a list of URL strings in a RecyclerView. setData
 * puts a URL at the front and trims the list. Each bound row loads its image and passes throttled
 * clicks to an optional consumer.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageHeaderAdapter extends RecyclerView.Adapter<ImageHeaderAdapter.NewsViewHolder> {
    public List<String> list = new ArrayList<>();

    public void setData(String item) {
            // Worked example: with three URLs stored, adding a fourth makes the size 4. The loop
            // then runs once with i=3 and removes the oldest entry, which leaves three.
            list.add(0, item);
        if (list.size()>=4){
            for (int i=3;i<list.size();i++){
                list.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, clicks do nothing.
     */
    Consumer<String> clickListener;

    public void setOnClickListener(Consumer<String> object) {
        clickListener = object;
    }

    /**
     * 创建ViewHodler
     */
    @Override
    public ImageHeaderAdapter.NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_header, viewGroup, false);
        // Replaces the inflated layout params so the item wraps its content in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageHeaderAdapter.NewsViewHolder viewHolder = new ImageHeaderAdapter.NewsViewHolder(view);
        return viewHolder;

    }

    /**
     * 绑定holder
     */
    @Override
    public void onBindViewHolder(NewsViewHolder newsViewHolder, int position) {
        ImageUtil.setImageUrl(newsViewHolder.im_msg_content, list.get(position));
        // throttleFirst lets the first click through and drops further clicks for one second. An
        // exception from the consumer is printed, and stream errors reach the empty handler, which
        // ignores them.
        RxView.clicks(newsViewHolder.im_msg_content)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(view -> {
                    if (clickListener != null) {
                        try {
                            clickListener.accept("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * 获取数量
     */
    @Override
    public int getItemCount() {
        // Never more than 3; for example, a list of five entries shows three rows.
        return list.size() < 3 ? list.size() : 3;
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_msg_content)
        ImageView im_msg_content;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
