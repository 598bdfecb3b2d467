/*
 * Fills the group row holder's text, tappable container and nested list fields from its inflated
 * view, and clears them on unbind.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SupplierGoodsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierGoodsTypeAdapter.ViewHolder target;

  public SupplierGoodsTypeAdapter$ViewHolder_ViewBinding(SupplierGoodsTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    // Unlike the cell holder's binding, the nested list is cast to RecyclerView here, because the
    // group holder declares that field with this type.
    target.recyclerview_item = Utils.findRequiredViewAsType(source, R.id.recyclerview_item, "field 'recyclerview_item'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierGoodsTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
    target.recyclerview_item = null;
  }
}
