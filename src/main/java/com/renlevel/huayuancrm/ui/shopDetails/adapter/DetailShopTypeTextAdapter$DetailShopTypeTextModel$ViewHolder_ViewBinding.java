/*
 * Looks up the required TextView in an item view and stores it on the ViewHolder. unbind later
 * clears that reference so the holder no longer points at the view.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DetailShopTypeTextAdapter$DetailShopTypeTextModel$ViewHolder_ViewBinding implements Unbinder {
  private DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder target;

  public DetailShopTypeTextAdapter$DetailShopTypeTextModel$ViewHolder_ViewBinding(DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
  }
}
