/*
 * Connects the icon grid's holder to its eight cells: the constructor looks up the views with ids
 * iv_0 through iv_7 and stores each in the field of the same name, and unbind clears all eight.
 * The grid model relies on these fields being set before it attaches click listeners in bind.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.ImageTextView;

public class HomeMainAdapter$HomeGridModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeMainAdapter.HomeGridModel.ViewHolder target;

  public HomeMainAdapter$HomeGridModel$ViewHolder_ViewBinding(
      HomeMainAdapter.HomeGridModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field if the id is missing or the view
    // is not an ImageTextView, so the layout must contain all eight cells.
    target.iv_0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv_0'", ImageTextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageTextView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageTextView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageTextView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageTextView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageTextView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageTextView.class);
    target.iv_7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv_7'", ImageTextView.class);
  }

  @Override
  public void unbind() {
    HomeMainAdapter.HomeGridModel.ViewHolder target = this.target;
    // Fails on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_0 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.iv_7 = null;
  }
}
