/*
 * Changes ProductImgAdapter in two places: the constructor sets the inherited maxPosition, and
 * binding hides the delete icon once mType is nonzero.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Payment-receipt photos: ProductImgAdapter's grid of nine, read-only after setmType(1).
 */
public class ImageUploadAdapter extends ProductImgAdapter {

    public ImageUploadAdapter() {
        maxPosition = 9;
    }

    /** ProductImgAdapter's callbacks under this adapter's name. */
    public interface OnClickListenerItem extends ProductImgAdapter.OnClickListenerItem {
    }

    /**
     * Accepts only this adapter's listener type, then registers it with the parent unchanged.
     */
    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        super.setOnClickListenerItem(onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageShopViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the parent's bind, so it overrides the visibility the parent chose for
        // image_del.
        if (mType != 0) {
            holder.image_del.setVisibility(View.GONE);
        }
    }
}
