/*
 * Wires a MySpanMenuTobModel.MenuHolder to its layout: the constructor fills name from tv_name and
 * tv_num from tv_num, and fails with an exception if either view is absent or is not a TextView.
 */
package com.renlevel.huayuancrm.ui.my.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class MySpanMenuTobModel$MenuHolder_ViewBinding implements Unbinder {
  private MySpanMenuTobModel.MenuHolder target;

  public MySpanMenuTobModel$MenuHolder_ViewBinding(MySpanMenuTobModel.MenuHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    MySpanMenuTobModel.MenuHolder target = this.target;
    // A second unbind, or any unbind after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tv_num = null;
  }
}
