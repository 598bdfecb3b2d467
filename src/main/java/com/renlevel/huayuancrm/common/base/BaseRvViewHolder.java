/*
 * The common holder type BaseRvAdapter requires for VH; it adds nothing to RecyclerView.ViewHolder
 * itself.
 */
package com.renlevel.huayuancrm.common.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Row holder for BaseRvAdapter; subclasses bind their own fields to the row view. */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
