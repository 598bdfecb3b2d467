/*
 * Binds and releases the ViewHolder fields of the staff card model. The constructor looks up each
 * view in the inflated row by id, casts it to the field's type and stores it, and unbind clears
 * those fields. Each binder serves one holder, and unbind can succeed only once.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class StaffListAdapter$CardListModel$ViewHolder_ViewBinding implements Unbinder {
  private StaffListAdapter.CardListModel.ViewHolder target;

  public StaffListAdapter$CardListModel$ViewHolder_ViewBinding(
      StaffListAdapter.CardListModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch shows up at bind time rather than as a later null.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.player.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvNumViewUser = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_num_viewUser, "field 'tvNumViewUser'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_del, "field 'tv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    StaffListAdapter.CardListModel.ViewHolder target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.tvPosition = null;
    target.tvNumViewUser = null;
    target.tvContent = null;
    target.tv_del = null;
  }
}
