/*
 * Shows a list of picked pictures or videos, each loaded from a remote ossPath or a local file
 * path, plus an optional trailing add tile. maxPosition is the item cap. With 0 there is no cap,
 * no add tile and no delete buttons; with any other value the add tile stays until the list
 * reaches the cap. Tapping the add tile calls the registered OnClickListenerItem, tapping delete
 * removes that item and redraws everything, and tapping a picture opens PhotoViewActivity. setMax
 * should run before the first layout, because both getItemCount and onBindViewHolder read
 * maxPosition.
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
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.yxd.imagepickers.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageShopAdapter extends RecyclerView.Adapter<ImageShopAdapter.ImageShopViewHolder> {

    /**
     * This single list holds the data for the whole adapter; setList adds to it and the delete
     * button removes from it.
     */
    List<ImageItem> list = new ArrayList<>();
    public OnClickListenerItem onClickListenerItem;

    /**
     * Adds to the items already held instead of replacing them, so two calls with the same batch
     * show it twice; then everything is redrawn.
     */
    public void setList(List<ImageItem> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so a caller that changes it must trigger a refresh on its
     * own.
     */
    public List<ImageItem> getList() {
        return list;
    }

    /**
     * Item cap: 0 means no cap and no add tile, and 1 switches the add label to the video wording.
     */
    public int maxPosition = 0;

    public int getMaxPosition() {
        return maxPosition;
    }

    public void setMax(int max) {
        this.maxPosition = max;
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    @NonNull
    @Override
    public ImageShopAdapter.ImageShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_shop_add, parent, false);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageShopAdapter.ImageShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageShopAdapter.ImageShopViewHolder holder, int position) {

        if (maxPosition == 1) {
            holder.tv_add.setText("添加上传视频");
        } else {
            holder.tv_add.setText("添加上传图片");
        }
        // Example: with maxPosition 3 and two items, getItemCount gives 3, so position 2 is the
        // add tile. With three items the count stays 3 and position 2 shows the third item.
        if (position == getItemCount() - 1 && list.size() != maxPosition && maxPosition != 0) {
            holder.imageAdd.setVisibility(View.VISIBLE);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.image_del.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.GONE);
            // A recycled view may still hold an earlier picture, so the add tile clears it.
            holder.image.setImageDrawable(null);
        } else {
            holder.iv_play.setVisibility(View.VISIBLE);
            holder.imageAdd.setVisibility(View.GONE);
            holder.image_del.setVisibility(View.VISIBLE);
            holder.tv_add.setVisibility(View.GONE);
            // The internet flag chooses between the remote url and the local file; if the chosen
            // path is null, nothing is loaded.
            if (list.get(position).internet) {
                if (list.get(position).ossPath != null) {
                    ImageUtil.setImageUrl(holder.image, list.get(position).ossPath);
                }
            } else {

                if (list.get(position).path != null) {
                    ImageUtil.setImageFile(holder.image, list.get(position).path);
                }
            }
        }
        // With no cap, items cannot be deleted, even though the item branch above showed the
        // delete button.
        if (maxPosition == 0) {
            holder.image_del.setVisibility(View.GONE);
        }

        // The position is the one captured at bind time. Only the last position acts, and
        // onClickListenerItem must be set before the tile is tapped.
        holder.imageAdd.setOnClickListener(v -> {
            if (position == getItemCount() - 1) {
                onClickListenerItem.onClickListener();
            }
        });

        holder.image_del.setOnClickListener(v -> {
            // Removes by the bind-time position. The full refresh that follows rebinds every row,
            // so all captured positions are renewed.
            list.remove(position);
            notifyDataSetChanged();
        });
        holder.image.setOnClickListener(v -> {
            // Collects every item with a non-null path, in list order, and marks each one as
            // remote or local for the viewer.
            List<PhotoBean> listUrl = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).internet) {
                    if (list.get(i).ossPath != null) {
                        listUrl.add(new PhotoBean(list.get(i).ossPath, true));
                    }
                } else {
                    if (list.get(i).path != null) {
                        listUrl.add(new PhotoBean(list.get(i).path, false));
                    }
                }
            }


            // position < list.size() excludes the add tile, whose position equals list.size(), so
            // tapping it opens nothing.
            if (list.size() > 0 && position < list.size() && list.get(position).internet) {
                if (list.get(position).ossPath != null) {
                    PhotoViewActivity.Companion.open(holder.image.getContext(), listUrl, list.get(position).ossPath);
                }
            } else {
                if (list.size() > 0 && position < list.size() && list.get(position).path != null) {
                    PhotoViewActivity.Companion.open(holder.image.getContext(), listUrl, list.get(position).path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (maxPosition == 0) {
            return list.size();
        }
        // With a cap, one extra slot for the add tile is counted until the list size equals
        // maxPosition.
        return (list.size() == maxPosition) ? list.size() : list.size() + 1;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching view
     * binding.
     */
    public class ImageShopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.imageAdd)
        ImageView imageAdd;
        @BindView(R.id.image_del)
        ImageView image_del;
        @BindView(R.id.tv_add)
        TextView tv_add;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        public ImageShopViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called when the trailing add tile is tapped.
     */
    public interface OnClickListenerItem {
        void onClickListener();
    }
}
