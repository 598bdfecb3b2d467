/*
 * Shows picked images in a RecyclerView, with an extra add cell at the end while fewer than
 * maxPosition images are held. getItemCount and onBindViewHolder share one rule: the last position
 * is the add cell whenever list.size() differs from maxPosition. Image cells load a remote ossPath
 * or a local path depending on the item's internet flag. The delete icon removes its item, and
 * tapping an image opens PhotoViewActivity over all the images. Tapping the add cell calls
 * onClickListenerItem.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ImageAddAdapter extends RecyclerView.Adapter<ImageAddAdapter.ImageShopViewHolder> {

    /**
     * Owned by the adapter: setList copies elements in, and getList hands out this same list, so
     * changes made through it show after the next notify.
     */
    List<ImageItem> list = new ArrayList<>();

    /**
     * Image cap. With the default of 9, three images give four cells, the fourth being the add
     * cell, while nine images give nine cells.
     */
    int maxPosition = 9;
    int mType = 0; //0为显示添加图片图标,1为不显示

    public void setList(List<ImageItem> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<ImageItem> getList() {
        return list;
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    /**
     * Sends no notification, so the new cap applies when the adapter next counts and binds its
     * items.
     */
    public void setMax(int max) {
        this.maxPosition = max;
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    public OnClickListenerItem onClickListenerItem;

    public interface OnClickListenerItem {

        void onClickListener();

    }


    @Override
    public ImageShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add_1, parent, false);


        // Replaces the inflated root's layout params, so each cell takes the full width and sizes
        // its height to its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,//宽度填满
                ViewGroup.LayoutParams.WRAP_CONTENT//高度自定义
        );
        view.setLayoutParams(params);

        return new ImageShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageShopViewHolder holder, int position) {

        // Add cell: hides the image and the delete icon, and mType decides whether the add icon
        // and its label show.
        if (position == (getItemCount() - 1) && list.size() != maxPosition) {

            holder.image.setVisibility(View.GONE);
            holder.image_del.setVisibility(View.GONE);
            if (mType == 0) {
                holder.imageAdd.setVisibility(View.VISIBLE);
                holder.tv_add.setVisibility(View.VISIBLE);
            } else {
                holder.imageAdd.setVisibility(View.GONE);
                holder.tv_add.setVisibility(View.GONE);
            }
        } else {

            holder.imageAdd.setVisibility(View.GONE);
            holder.image_del.setVisibility(View.VISIBLE);
            holder.tv_add.setVisibility(View.GONE);

            holder.image.setVisibility(View.VISIBLE);
            // Items with internet set load their ossPath as a URL, and other items load path as a
            // local file.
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


        // The position is captured at bind time and compared with the current count on click, so
        // only the last cell reacts.
        holder.lyaout_add.setOnClickListener(view -> {
            if (position == (getItemCount() - 1)) {
                onClickListenerItem.onClickListener();
            }
        });

        holder.imageAdd.setOnClickListener(view -> {
            if (position == (getItemCount() - 1)) {
                onClickListenerItem.onClickListener();
            }
        });

        holder.image_del.setOnClickListener(view -> {

            // notifyDataSetChanged rebinds every cell, so the click handlers pick up the shifted
            // positions after a removal.
            list.remove(position);
            notifyDataSetChanged();
        });

        holder.image.setOnClickListener(view -> {

            // Collects each image with a non-null path as a PhotoBean, flagged true for remote
            // ones. Entries with null paths are skipped, so the tapped image is handed over by its
            // path rather than by its index.
            List<PhotoBean> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).internet) {
                    if (list.get(i).ossPath != null) {
                        list1.add(new PhotoBean(list.get(i).ossPath, true));
                    }
                } else {
                    if (list.get(i).path != null) {
                        list1.add(new PhotoBean(list.get(i).path, false));
                    }
                }
            }

            if (list.size() > 0 && position < list.size() && list.get(position).internet) {
                if (list.get(position).ossPath != null) {
                    PhotoViewActivity.Companion.open(holder.image.getContext(), list1, list.get(position).ossPath);
                }
            } else if (list.size() > 0 && list.get(position).path != null) {
                PhotoViewActivity.Companion.open(holder.image.getContext(), list1, list.get(position).path);
            }

        });

    }

    @Override
    public int getItemCount() {

        return list.size() == maxPosition ? list.size() : list.size() + 1;
    }

    public class ImageShopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.imageAdd)
        ImageView imageAdd;

        @BindView(R.id.image_del)
        ImageView image_del;

        @BindView(R.id.tv_add)
        TextView tv_add;

        @BindView(R.id.lyaout_add)
        RelativeLayout lyaout_add;

        public ImageShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Any value other than 0 hides the add icon and label. No notification is sent, so the change
     * shows on the next bind.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }
}
