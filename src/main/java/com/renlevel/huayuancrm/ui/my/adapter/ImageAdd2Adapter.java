/*
 * Shows every ImageItem of its own list as an image cell, loading network items by ossPath and
 * local ones by file path. The delete cross removes the item from the list and redraws everything,
 * and a tap opens PhotoViewActivity on all items that have a path, starting at the tapped one.
 * Callers fill or read the same list through getList.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.yxd.imagepickers.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageAddAdapter's image cells without the add tile: tap previews, the cross deletes.
 */
public class ImageAdd2Adapter extends RecyclerView.Adapter<ImageAdd2Adapter.ViewHolder> {

    private final List<ImageItem> list = new ArrayList<>();

    /** The live list; change it and notify to show other images. */
    public List<ImageItem> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add_1, parent, false);
        // The inflated params are replaced so each cell fills the row's width and takes its own
        // height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageItem item = list.get(position);
        // The shared layout also holds the add tile's views; they are hidden and the image views
        // shown on every bind, since cells are reused.
        holder.imageAdd.setVisibility(View.GONE);
        holder.tvAdd.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        holder.imageDel.setVisibility(View.VISIBLE);
        String path = pathOf(item);
        if (path != null) {
            if (item.internet) {
                ImageUtil.setImageUrl(holder.image, path);
            } else {
                ImageUtil.setImageFile(holder.image, path);
            }
        }
        holder.imageDel.setOnClickListener(v -> {
            // The position is read at tap time, since removals shift items; -1 or a stale index
            // past the end does nothing.
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < list.size()) {
                list.remove(index);
                // Every cell is redrawn so all remaining cells match the shortened list.
                notifyDataSetChanged();
            }
        });
        holder.image.setOnClickListener(v -> {
            List<PhotoBean> photos = new ArrayList<>();
            // Items without a path are left out, so the preview list can be shorter than this
            // list.
            for (ImageItem i : list) {
                if (pathOf(i) != null) {
                    photos.add(new PhotoBean(pathOf(i), i.internet));
                }
            }
            if (path != null) {
                PhotoViewActivity.Companion.open(v.getContext(), photos, path);
            }
        });
    }

    /** Server images carry their address in ossPath, picked ones a local file path. */
    private static String pathOf(ImageItem item) {
        return item.internet ? item.ossPath : item.path;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView imageAdd;
        final ImageView imageDel;
        final View tvAdd;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imageAdd = itemView.findViewById(R.id.imageAdd);
            imageDel = itemView.findViewById(R.id.image_del);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
