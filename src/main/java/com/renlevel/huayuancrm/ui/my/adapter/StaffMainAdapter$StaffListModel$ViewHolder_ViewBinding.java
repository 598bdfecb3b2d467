/*
 * Finds the SlideRecyclerView with id rv_staff in the inflated item view of a StaffListModel row,
 * stores it in the holder, and clears that reference on unbind.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SlideRecyclerView;

public class StaffMainAdapter$StaffListModel$ViewHolder_ViewBinding implements Unbinder {
  private StaffMainAdapter.StaffListModel.ViewHolder target;

  public StaffMainAdapter$StaffListModel$ViewHolder_ViewBinding(
      StaffMainAdapter.StaffListModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no rv_staff view or if that view is not a
    // SlideRecyclerView.
    target.rv_staff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rv_staff'", SlideRecyclerView.class);
  }

  @Override
  public void unbind() {
    StaffMainAdapter.StaffListModel.ViewHolder target = this.target;
    // unbind works only once: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_staff = null;
  }
}
