/*
 * Connects a card row's holder to its views. The constructor looks up five views in the row's
 * inflated layout and stores them in the holder's fields, and unbind later clears them, so each
 * runs once, in that order.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class AddStaffListAdapter$CardListModel$ViewHolder_ViewBinding implements Unbinder {
  private AddStaffListAdapter.CardListModel.ViewHolder target;

  public AddStaffListAdapter$CardListModel$ViewHolder_ViewBinding(
      AddStaffListAdapter.CardListModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the stated view class; the quoted field name labels the error raised
    // when a required view is missing from the layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.player.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_del, "field 'tv_del'", ImageView.class);
    target.tv_del_ju = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_del_ju, "field 'tv_del_ju'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddStaffListAdapter.CardListModel.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.tv_position = null;
    target.tv_del = null;
    target.tv_del_ju = null;
  }
}
