/*
 * Wires eleven fields of the dynamic-video row holder to views of the row layout: the cover, the
 * publisher logo and texts, a level rating and a flag image. The constructor fills them all in one
 * pass, and unbind, allowed once, empties them again.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the 11 bound views by id in the inflated view of
 * DynamicVideoModel.DynamicVideoModelViewHolder and clears them again on unbind.
 */
public class MainAllAdapter$DynamicVideoModel$DynamicVideoModelViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is null, the bindings count as
   * released.
   */
  private MainAllAdapter.DynamicVideoModel.DynamicVideoModelViewHolder target;

  public MainAllAdapter$DynamicVideoModel$DynamicVideoModelViewHolder_ViewBinding(MainAllAdapter.DynamicVideoModel.DynamicVideoModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    // Lookups run in this order. If one id is missing, the exception leaves the fields before it
    // set and the fields after it null.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.user_position = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'user_position'", TextView.class);
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.hasZkgx, "field 'hasZkgx'", ImageView.class);
    // This id must resolve to a RatingBar. A plain image or text view under companyLevel fails the
    // type check.
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.companyLevel, "field 'companyLevel'", RatingBar.class);
    target.tv_z_count = Utils.findRequiredViewAsType(source, R.id.tv_z_count, "field 'tv_z_count'", TextView.class);
  }

  @Override
  public void unbind() {
    MainAllAdapter.DynamicVideoModel.DynamicVideoModelViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder before the fields below are cleared, so any later unbind hits
    // the guard.
    this.target = null;

    // All eleven fields are nulled, so the holder keeps no view of the row.
    target.image = null;
    target.companyLogo = null;
    target.companyName = null;
    target.user_name = null;
    target.tv_name = null;
    target.tv_play_count = null;
    target.tv_title = null;
    target.user_position = null;
    target.hasZkgx = null;
    target.companyLevel = null;
    target.tv_z_count = null;
  }
}
