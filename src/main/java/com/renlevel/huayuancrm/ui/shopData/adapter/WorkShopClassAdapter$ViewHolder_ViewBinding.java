/*
 * Fills the six view fields of a WorkShopClassAdapter category row, including the nested
 * RecyclerView that holds its child categories, and nulls them on unbind; each lookup throws when
 * the id is missing from the layout, naming the field.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class WorkShopClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind clears it to null.
   */
  private WorkShopClassAdapter.ViewHolder target;

  @UiThread
  public WorkShopClassAdapter$ViewHolder_ViewBinding(WorkShopClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerview_item = Utils.findRequiredViewAsType(source, R.id.recyclerview_item, "field 'recyclerview_item'", RecyclerView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.image_add_type_item = Utils.findRequiredViewAsType(source, R.id.image_add_type_item, "field 'image_add_type_item'", ImageView.class);
    // The edit, delete and move controls are bound as plain View, since the adapter only attaches
    // click listeners to them.
    target.im_type_edit = Utils.findRequiredView(source, R.id.im_type_edit, "field 'im_type_edit'");
    target.im_type_del = Utils.findRequiredView(source, R.id.im_type_del, "field 'im_type_del'");
    target.im_type_move = Utils.findRequiredView(source, R.id.im_type_move, "field 'im_type_move'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkShopClassAdapter.ViewHolder target = this.target;
    // Calling unbind again finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_item = null;
    target.tv_type_name = null;
    target.image_add_type_item = null;
    target.im_type_edit = null;
    target.im_type_del = null;
    target.im_type_move = null;
  }
}
