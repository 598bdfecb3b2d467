/*
 * Looks up the nine views of a group-buying row and stores them on GroupBuyingModel's holder, then
 * clears them all on unbind so the holder keeps no views.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;
import com.renlevel.huayuancrm.common.views.CouponDownTextView3;

public class GroupBuyingAdapter$GroupBuyingModel$ViewHolder_ViewBinding implements Unbinder {
  private GroupBuyingAdapter.GroupBuyingModel.ViewHolder target;

  public GroupBuyingAdapter$GroupBuyingModel$ViewHolder_ViewBinding(
      GroupBuyingAdapter.GroupBuyingModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming its field if the row lacks a view with that id, or if
    // the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // time must be a CouponDownTextView3, since the model starts its countdown through it.
    target.time = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.time, "field 'time'", CouponDownTextView3.class);
    target.position = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.position, "field 'position'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.name, "field 'name'", TextView.class);
    target.price_1 = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.price_1, "field 'price_1'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.price, "field 'price'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.status, "field 'status'", ImageView.class);
    // rel_status is the container the model shows or hides depending on whether the deal has
    // ended.
    target.rel_status = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.rel_status, "field 'rel_status'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuyingAdapter.GroupBuyingModel.ViewHolder target = this.target;
    // Only one unbind is allowed; target is cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here.
    target.image = null;
    target.time = null;
    target.position = null;
    target.name = null;
    target.price_1 = null;
    target.num = null;
    target.price = null;
    target.status = null;
    target.rel_status = null;
  }
}
