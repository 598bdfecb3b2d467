/*
 * Binds the collected-goods row holder's image, two TextViews and delete area to views found by
 * id, and releases them on unbind. lin_item_del is fetched with findRequiredView, so any View type
 * is accepted for it. The other three views must match their declared classes.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class MyCollectionAdapter$MyOrderModel$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.MyOrderModel.ViewHolder target;

  public MyCollectionAdapter$MyOrderModel$ViewHolder_ViewBinding(
      MyCollectionAdapter.MyOrderModel.ViewHolder target, View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tv_name_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_name_shop_title, "field 'tv_name_shop_title'", TextView.class);
    target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
    target.lin_item_del = Utils.findRequiredView(source, R.id.lin_item_del, "field 'lin_item_del'");
  }

  @Override
  public void unbind() {
    MyCollectionAdapter.MyOrderModel.ViewHolder target = this.target;
    // The stored holder also serves as the bound flag; once it is null, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tv_name_shop_title = null;
    target.tv_shop_price = null;
    target.lin_item_del = null;
  }
}
