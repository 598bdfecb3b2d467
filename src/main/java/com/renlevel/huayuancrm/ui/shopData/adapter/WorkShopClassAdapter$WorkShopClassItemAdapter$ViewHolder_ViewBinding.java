/*
 * Binds the name text and the edit and delete controls of a child-category row into the nested
 * adapter's ViewHolder, and nulls them on unbind; a missing id throws with the field named.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class WorkShopClassAdapter$WorkShopClassItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private WorkShopClassAdapter.WorkShopClassItemAdapter.ViewHolder target;

  @UiThread
  public WorkShopClassAdapter$WorkShopClassItemAdapter$ViewHolder_ViewBinding(WorkShopClassAdapter.WorkShopClassItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ids repeat the parent row's ids, but the search starts from the child row view, so it
    // finds that row's own views.
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.im_type_edit = Utils.findRequiredView(source, R.id.im_type_edit, "field 'im_type_edit'");
    target.im_type_del = Utils.findRequiredView(source, R.id.im_type_del, "field 'im_type_del'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkShopClassAdapter.WorkShopClassItemAdapter.ViewHolder target = this.target;
    // A repeated unbind sees the null target and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_name = null;
    target.im_type_edit = null;
    target.im_type_del = null;
  }
}
