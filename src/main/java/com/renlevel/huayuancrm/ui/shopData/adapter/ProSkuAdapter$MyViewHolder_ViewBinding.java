/*
 * Binds the two views of a ProSkuAdapter.MyViewHolder by id and clears them again. The constructor
 * fills the holder's fields from the inflated row; unbind nulls them and drops this binding's
 * target.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;

/**
 * 页面控件的绑定
 */
public class ProSkuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProSkuAdapter.MyViewHolder target;

  @UiThread
  public ProSkuAdapter$MyViewHolder_ViewBinding(ProSkuAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source view or the view has
    // the wrong class, so the row layout must contain both ids.
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
    target.myviewgroup = Utils.findRequiredViewAsType(source, R.id.myviewgroup, "field 'myviewgroup'", SKUViewGroup.class);
  }

  @Override
  public void unbind() {
    ProSkuAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPropertyName = null;
    target.myviewgroup = null;
  }
}
