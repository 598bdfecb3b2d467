/*
 * Decides once, when built, whether the staff card being shown is the logged-in user's. If it is
 * not, ProductImgAdapter's add cell stays hidden and every photo's delete button is removed at
 * bind time.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.ui.login.bean.LoginBean;

/**
 * A staff card's photos: ProductImgAdapter's grid of six, editable on one's own card only.
 */
public class StaffDetailAdapter extends ProductImgAdapter {

    /** Whether the card belongs to the logged-in user, who alone may add or delete its photos. */
    private final boolean editable;

    public StaffDetailAdapter(String userId) {
        maxPosition = 6;
        LoginBean user = FastData.getUser();
        // No logged-in user, an empty userId or a different id each make the card read-only. For
        // example, userId "" never matches.
        editable = user != null && !TextUtils.isEmpty(userId) && TextUtils.equals(userId, user.getUserId());
        // mType 1 keeps ProductImgAdapter's add cell hidden.
        mType = editable ? 0 : 1;
    }

    /** ProductImgAdapter's callbacks under this adapter's name. */
    public interface OnClickListenerItem extends ProductImgAdapter.OnClickListenerItem {
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        super.setOnClickListenerItem(onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageShopViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base bind, so it overrides whatever visibility the base gave a reused
        // holder's delete button.
        if (!editable) {
            holder.image_del.setVisibility(View.GONE);
        }
    }
}
