/*
 * Links the item holder of SupplierGoodsTypeItemAdapter to its views. ButterKnife.bind finds this
 * class by the holder's name, the constructor fills the holder's three fields from the inflated
 * row, and unbind sets them back to null.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DetailGoodsTypeAdapter$SupplierGoodsTypeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailGoodsTypeAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target;

  public DetailGoodsTypeAdapter$SupplierGoodsTypeItemAdapter$ViewHolder_ViewBinding(DetailGoodsTypeAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if an id is absent from the row. recyclerview_item is stored as a
    // plain View with no cast, which matches its field type in the item holder.
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    target.recyclerview_item = Utils.findRequiredView(source, R.id.recyclerview_item, "field 'recyclerview_item'");
  }

  @Override
  public void unbind() {
    DetailGoodsTypeAdapter.SupplierGoodsTypeItemAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
    target.recyclerview_item = null;
  }
}
