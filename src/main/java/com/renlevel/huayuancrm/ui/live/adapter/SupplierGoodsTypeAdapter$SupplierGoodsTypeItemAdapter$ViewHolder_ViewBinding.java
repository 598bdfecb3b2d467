/*
 * Connects the grid cell holder's three fields to views found by id in its row, and releases them
 * again in unbind.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SupplierGoodsTypeAdapter$SupplierGoodsTypeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierGoodsTypeAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target;

  public SupplierGoodsTypeAdapter$SupplierGoodsTypeItemAdapter$ViewHolder_ViewBinding(SupplierGoodsTypeAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source. The string names the field
    // in that error, and the view found is cast to TextView.
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    target.recyclerview_item = Utils.findRequiredView(source, R.id.recyclerview_item, "field 'recyclerview_item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierGoodsTypeAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target = this.target;
    // Unbinding works only once: target is nulled first, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
    target.recyclerview_item = null;
  }
}
