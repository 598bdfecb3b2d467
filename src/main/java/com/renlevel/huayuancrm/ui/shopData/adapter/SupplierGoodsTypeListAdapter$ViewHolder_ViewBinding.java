/*
 * Connects the group title text, the container view and the nested RecyclerView of a
 * SupplierGoodsTypeListAdapter.ViewHolder to their ids in the row layout. unbind nulls all three
 * and throws on a repeated call.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SupplierGoodsTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierGoodsTypeListAdapter.ViewHolder target;

  public SupplierGoodsTypeListAdapter$ViewHolder_ViewBinding(SupplierGoodsTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    // Cast to RecyclerView here because the group adapter sets a layout manager and a child
    // adapter on it.
    target.recyclerview_item = Utils.findRequiredViewAsType(source, R.id.recyclerview_item, "field 'recyclerview_item'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SupplierGoodsTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
    target.recyclerview_item = null;
  }
}
