/*
 * Shows up to maxPosition media items in a grid, followed by one trailing "add" tile whenever the
 * list is not full. getItemCount and onBindViewHolder share one rule: when the list size differs
 * from maxPosition, the last adapter position is the add tile and every earlier position is a list
 * item. Tapping the add tile reports to OnClickListenerItem. Deleting removes the item, notifies
 * the listener and then refreshes. Tapping an image turns every item with a usable path into a
 * PhotoBean and opens PhotoViewActivity at the tapped one.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.util.Log;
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
import com.selbevio.mediapikcer.data.MediaData;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.yxd.imagepickers.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ProductImgAdapter extends RecyclerView.Adapter<ProductImgAdapter.ImageShopViewHolder> {
    /**
     * The adapter owns this backing list; callers change it through setList, the delete button, or
     * the live reference returned by getList.
     */
    List<ImageItem> list = new ArrayList<>();
    /**
     * Cap on item count; once the list reaches it, the add tile disappears.
     */
    public int maxPosition = 6;
    /**
     * Any non-zero value hides only the add tile; delete icons on existing items stay visible.
     */
    int mType=0;//0允许用户操作
    public void setList(List<ImageItem> list) {
        // Appends to the current items rather than replacing them, so two calls add up.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it show only after the adapter is
     * notified.
     */
    public List<ImageItem> getList() {
        return list;
    }
    public int getMaxPosition() {
        return maxPosition;
    }


    public OnClickListenerItem onClickListenerItem;

    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        this.onClickListenerItem = onClickListener;
    }

    /**
     * onClickListener fires from the add tile; onDelImg fires after an item has been removed and
     * before the refresh.
     */
    public interface OnClickListenerItem {
        void onClickListener();
        void onDelImg();
    }

    @Override
    public ImageShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_add_3, parent, false);
        // Replaces the parent's params with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ImageShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageShopViewHolder holder, int position) {

        // Example: maxPosition 6 and 3 items gives a count of 4, so position 3 becomes the add
        // tile; with 6 items the count is 6 and every position shows an item.
        if (position == getItemCount() - 1 && list.size() != maxPosition) {
            Log.d("test", "" + (getItemCount() - 1));
            holder.image.setVisibility(View.GONE);
            holder.image_del.setVisibility(View.GONE);
            holder.item_duration.setVisibility(View.GONE);
            if (mType==0)
            holder.imageAdd.setVisibility(View.VISIBLE);
            else
                holder.imageAdd.setVisibility(View.GONE);
        } else {
            Log.d("test", "去你妈的");
            holder.imageAdd.setVisibility(View.GONE);
            holder.image_del.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            // Items with a positive addTime show the formatted value in the duration label; others
            // hide the label.
            if (list.get(position).addTime > 0) {
                holder.item_duration.setVisibility(View.VISIBLE);
            } else {
                holder.item_duration.setVisibility(View.GONE);
            }
            holder.item_duration.setText(new MediaData().formatDuration2(list.get(position).addTime));
            if (position < maxPosition) {
                // Items with internet set load from ossPath as a URL, others from the local path;
                // a null path skips the load.
                if (list.get(position).internet) {
                    if (list.get(position).ossPath != null)
                        ImageUtil.setImageUrl(holder.image, list.get(position).ossPath);
                } else {
                    if (list.get(position).path != null)
                        ImageUtil.setImageFile(holder.image, list.get(position).path);
                }
            }
        }
        holder.imageAdd.setOnClickListener(view -> {
            // Only the last position may act as the add tile, so the callback fires only there.
            if (position == getItemCount() - 1) {
                if (onClickListenerItem != null) {
                    onClickListenerItem.onClickListener();
                }
            }
        });
        holder.image_del.setOnClickListener(view -> {
            // Removes the item at the position captured at bind time; the full refresh that
            // follows rebinds every row with renumbered positions.
            list.remove(position);
            if (onClickListenerItem != null) {
                onClickListenerItem.onDelImg();
            }
            notifyDataSetChanged();
        });
        holder.image.setOnClickListener(view -> {

            // Items with a null path are left out, so indexes here can differ from list indexes;
            // that is why the viewer is opened by path rather than by index.
            List<PhotoBean> photoBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).internet) {
                    if (list.get(i).ossPath != null)
                        photoBeans.add(new PhotoBean(list.get(i).ossPath, true));
                } else {
                    if (list.get(i).path != null)
                        photoBeans.add(new PhotoBean(list.get(i).path, false));
                }
            }
            // Opens the viewer at the tapped item's ossPath or local path, matching the choice
            // made when the image was loaded.
            if (list.size() > 0 && position < list.size() && list.get(position).internet) {
                if (list.get(position).ossPath != null)
                    PhotoViewActivity.Companion.open(holder.image.getContext(), photoBeans, list.get(position).ossPath);
            } else if (list.size() > 0 && list.get(position).path != null) {
                PhotoViewActivity.Companion.open(holder.image.getContext(), photoBeans, list.get(position).path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 6 items with a cap of 6 gives 6; 2 items gives 3, the extra slot being the add
        // tile.
        return list.size() == maxPosition ? list.size() : list.size() + 1;
    }

    public class ImageShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.imageAdd)
        ImageView imageAdd;
        @BindView(R.id.image_del)
        ImageView image_del;
        @BindView(R.id.item_duration)
        TextView item_duration;

        public ImageShopViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes effect on the next bind, so callers need to notify the adapter for rows already shown.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }
}
