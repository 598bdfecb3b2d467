/*
 * Attaches a MyTitleModel.ViewHolder to its layout by looking up tv_name and tv_name_type as
 * TextViews, throwing if either is missing; unbind nulls both fields and releases the holder.
 */
package com.renlevel.huayuancrm.ui.my.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class MyTitleModel$ViewHolder_ViewBinding implements Unbinder {
  private MyTitleModel.ViewHolder target;

  public MyTitleModel$ViewHolder_ViewBinding(MyTitleModel.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_type = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tv_name_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTitleModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the already-cleared check.
    this.target = null;

    target.tv_name = null;
    target.tv_name_type = null;
  }
}
