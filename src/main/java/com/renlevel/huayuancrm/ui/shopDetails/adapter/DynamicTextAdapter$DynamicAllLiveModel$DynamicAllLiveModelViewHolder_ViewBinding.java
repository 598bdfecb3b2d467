/*
 * Butter Knife binding for DynamicAllLiveModelViewHolder: the constructor finds the required
 * RecyclerView in the source view and stores it in the holder's recyclerview field, and unbind
 * later drops that reference along with the target.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DynamicTextAdapter$DynamicAllLiveModel$DynamicAllLiveModelViewHolder_ViewBinding implements Unbinder {
  private DynamicTextAdapter.DynamicAllLiveModel.DynamicAllLiveModelViewHolder target;

  public DynamicTextAdapter$DynamicAllLiveModel$DynamicAllLiveModelViewHolder_ViewBinding(
      DynamicTextAdapter.DynamicAllLiveModel.DynamicAllLiveModelViewHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicTextAdapter.DynamicAllLiveModel.DynamicAllLiveModelViewHolder target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
