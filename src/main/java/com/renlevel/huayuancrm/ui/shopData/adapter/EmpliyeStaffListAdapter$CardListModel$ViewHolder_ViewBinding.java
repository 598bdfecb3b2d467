/*
 * Copies the four views of one staff card item from the inflated source into the holder's fields
 * through Butterknife's required lookups, which fail when a view is absent or has another type;
 * unbind nulls them again.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class EmpliyeStaffListAdapter$CardListModel$ViewHolder_ViewBinding implements Unbinder {
  private EmpliyeStaffListAdapter.CardListModel.ViewHolder target;

  public EmpliyeStaffListAdapter$CardListModel$ViewHolder_ViewBinding(
      EmpliyeStaffListAdapter.CardListModel.ViewHolder target, View source) {
    this.target = target;

    // The ids come from three R classes: this library's, the player module's and the app's.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.player.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_del, "field 'tv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmpliyeStaffListAdapter.CardListModel.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.tv_position = null;
    target.tv_del = null;
  }
}
