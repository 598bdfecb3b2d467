/*
 * Reuses ProductImgAdapter unchanged except for a cap of nine photos, where the staff card allows
 * six.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

/**
 * Photos of the user's own profile: ProductImgAdapter's editable grid, capped at nine.
 */
public class UserInfoImgAdapter extends ProductImgAdapter {

    public UserInfoImgAdapter() {
        maxPosition = 9;
    }

    /** ProductImgAdapter's callbacks under this adapter's name. */
    public interface OnClickListenerItem extends ProductImgAdapter.OnClickListenerItem {
    }

    /**
     * Narrows the listener type, and the base adapter does all the work.
     */
    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        super.setOnClickListenerItem(onClickListener);
    }
}
