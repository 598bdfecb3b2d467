/*
 * Wires the row views of a RoomsTitleModel holder and later releases them. The constructor looks
 * up each view inside the inflated row and stores it in the holder's fields, and unbind then nulls
 * those fields; only one unbind is allowed per binding.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class WorkVideoAdapter$RoomsTitleModel$ViewHolder_ViewBinding implements Unbinder {
  private WorkVideoAdapter.RoomsTitleModel.ViewHolder target;

  public WorkVideoAdapter$RoomsTitleModel$ViewHolder_ViewBinding(
      WorkVideoAdapter.RoomsTitleModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different class, and
    // the quoted field name appears in that error; the ids here come from more than one resource
    // class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.player.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_live_duration = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_live_duration, "field 'tv_live_duration'", TextView.class);
    target.tv_view_num = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
    target.tv_commentNum = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    target.image_del = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.image_del, "field 'image_del'", ImageView.class);
    target.image_share = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.image_share, "field 'image_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkVideoAdapter.RoomsTitleModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the state check above rather
    // than nulling the fields again.
    this.target = null;

    target.image = null;
    target.tv_live_time = null;
    target.tv_title = null;
    target.tv_live_duration = null;
    target.tv_view_num = null;
    target.tv_commentNum = null;
    target.image_del = null;
    target.image_share = null;
  }
}
