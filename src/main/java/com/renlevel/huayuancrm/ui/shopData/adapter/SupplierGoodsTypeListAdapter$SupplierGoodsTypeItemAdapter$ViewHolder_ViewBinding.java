/*
 * Connects the text view, the clickable container and the nested list view of a
 * SupplierGoodsTypeItemAdapter.ViewHolder to their ids in an item row, and releases them on
 * unbind. Only the text view is checked against a class; the other two are taken as plain Views.
 * unbind throws if it is called a second time.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SupplierGoodsTypeListAdapter$SupplierGoodsTypeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierGoodsTypeListAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target;

  public SupplierGoodsTypeListAdapter$SupplierGoodsTypeItemAdapter$ViewHolder_ViewBinding(
      SupplierGoodsTypeListAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    // Kept as a plain View because the item adapter only hides it.
    target.recyclerview_item = Utils.findRequiredView(source, R.id.recyclerview_item, "field 'recyclerview_item'");
  }

  @Override
  public void unbind() {
    SupplierGoodsTypeListAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
    target.recyclerview_item = null;
  }
}
