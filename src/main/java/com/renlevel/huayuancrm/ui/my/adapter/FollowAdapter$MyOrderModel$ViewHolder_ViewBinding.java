/*
 * Connects the views of one followed-company row to the fields of
 * FollowAdapter.MyOrderModel.ViewHolder, and disconnects them later. The constructor looks up each
 * view in the row by id and stores it in the holder. unbind clears the same fields, so the holder
 * no longer refers to the row's views.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class FollowAdapter$MyOrderModel$ViewHolder_ViewBinding implements Unbinder {
  private FollowAdapter.MyOrderModel.ViewHolder target;

  public FollowAdapter$MyOrderModel$ViewHolder_ViewBinding(FollowAdapter.MyOrderModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so the
    // row layout must supply all five views.
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", ImageView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.companyLevel, "field 'companyLevel'", RatingBar.class);
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.hasZkgx, "field 'hasZkgx'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowAdapter.MyOrderModel.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_follow = null;
    target.companyLogo = null;
    target.companyName = null;
    target.companyLevel = null;
    target.hasZkgx = null;
  }
}
