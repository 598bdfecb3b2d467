/*
 * Connects a MySpanImageModel.MenuHolder to its layout by storing the Banner found under id image
 * in the holder; unbind clears that field again.
 */
package com.renlevel.huayuancrm.ui.my.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;
import com.youth.banner.Banner;

public class MySpanImageModel$MenuHolder_ViewBinding implements Unbinder {
  private MySpanImageModel.MenuHolder target;

  public MySpanImageModel$MenuHolder_ViewBinding(MySpanImageModel.MenuHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has that id or it is not a Banner, and names the
    // field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.image, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    MySpanImageModel.MenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
