/*
 * Binds the nine views of a StaffListDetailAdapter.ViewHolder to their ids in an inflated row, and
 * later releases them. The constructor looks up each id under the given source view and casts it
 * to the field's type, so a row layout that lacks an id or holds a view of another class fails
 * when the binding is built. unbind clears the target and every field, and it may run only once.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class StaffListDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private StaffListDetailAdapter.ViewHolder target;

  public StaffListDetailAdapter$ViewHolder_ViewBinding(StaffListDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageHeaderCompany = Utils.findRequiredViewAsType(source, R.id.imageHeaderCompany, "field 'imageHeaderCompany'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.linChat = Utils.findRequiredViewAsType(source, R.id.lin_chat, "field 'linChat'", LinearLayout.class);
    target.linWx = Utils.findRequiredViewAsType(source, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    target.linCall = Utils.findRequiredViewAsType(source, R.id.lin_call, "field 'linCall'", LinearLayout.class);
    target.image_wx_staff = Utils.findRequiredViewAsType(source, R.id.image_wx_staff, "field 'image_wx_staff'", ImageView.class);
    target.image_call_staff = Utils.findRequiredViewAsType(source, R.id.image_call_staff, "field 'image_call_staff'", ImageView.class);
  }

  @Override
  public void unbind() {
    StaffListDetailAdapter.ViewHolder target = this.target;
    // A second unbind call ends up here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeaderCompany = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvTime = null;
    target.linChat = null;
    target.linWx = null;
    target.linCall = null;
    target.image_wx_staff = null;
    target.image_call_staff = null;
  }
}
