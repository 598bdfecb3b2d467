/*
 * Copies six views from a SupplierShopAdapter row layout into the fields of its NewsViewHolder,
 * and clears them again on unbind. Each lookup throws if the layout lacks the id and names the
 * field in the message, so a layout change fails at bind time rather than on first use.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;

public class SupplierShopAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null to mark the bindings as cleared.
   */
  private SupplierShopAdapter.NewsViewHolder target;

  @UiThread
  public SupplierShopAdapter$NewsViewHolder_ViewBinding(SupplierShopAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.price, "field 'price'", TextView.class);
    target.lin_item = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id._item_lin, "field 'lin_item'");
    target.lin_show_company = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_show_company, "field 'lin_show_company'");
    target.view_group = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.view_group, "field 'view_group'", SKUViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierShopAdapter.NewsViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.lin_item = null;
    target.lin_show_company = null;
    target.view_group = null;
  }
}
