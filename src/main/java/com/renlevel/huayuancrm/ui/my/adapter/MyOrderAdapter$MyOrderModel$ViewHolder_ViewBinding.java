/*
 * Wires the order-row holder's fields to the views in one inflated order row, looking each up by
 * id in the source view. The views are the nested goods list, the shop header texts and logo, the
 * six status buttons and two plain container views. The constructor fills the fields and keeps the
 * holder. unbind nulls those same fields and refuses to run twice.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class MyOrderAdapter$MyOrderModel$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.MyOrderModel.ViewHolder target;

  public MyOrderAdapter$MyOrderModel$ViewHolder_ViewBinding(MyOrderAdapter.MyOrderModel.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws with the field name in the message, so the
    // item layout must provide every one of these views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.relRecycle = Utils.findRequiredViewAsType(source, R.id.rel_recycle, "field 'relRecycle'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_price_total, "field 'tvShopPriceTotal'", TextView.class);
    target.tvShopCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_count_total, "field 'tvShopCountTotal'", TextView.class);
    target.tv_status_1 = Utils.findRequiredViewAsType(source, R.id.tv_status_1, "field 'tv_status_1'", TextView.class);
    target.tv_status_2 = Utils.findRequiredViewAsType(source, R.id.tv_status_2, "field 'tv_status_2'", TextView.class);
    target.tv_status_3 = Utils.findRequiredViewAsType(source, R.id.tv_status_3, "field 'tv_status_3'", TextView.class);
    target.tv_status_4 = Utils.findRequiredViewAsType(source, R.id.tv_status_4, "field 'tv_status_4'", TextView.class);
    target.tv_status_5 = Utils.findRequiredViewAsType(source, R.id.tv_status_5, "field 'tv_status_5'", TextView.class);
    target.tv_status_6 = Utils.findRequiredViewAsType(source, R.id.tv_status_6, "field 'tv_status_6'", TextView.class);
    // These two are looked up without a type check because their holder fields are declared as
    // plain View.
    target.lin_pay_count = Utils.findRequiredView(source, R.id.lin_pay_count, "field 'lin_pay_count'");
    target.lin_order_shop = Utils.findRequiredView(source, R.id.lin_order_shop, "field 'lin_order_shop'");
    target.icon_myorder_shop = Utils.findRequiredViewAsType(source, R.id.icon_myorder_shop, "field 'icon_myorder_shop'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyOrderAdapter.MyOrderModel.ViewHolder target = this.target;
    // Clearing the saved holder first turns a repeated unbind into an IllegalStateException rather
    // than a second pass over null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.relRecycle = null;
    target.tvShopName = null;
    target.tvShopPriceTotal = null;
    target.tvShopCountTotal = null;
    target.tv_status_1 = null;
    target.tv_status_2 = null;
    target.tv_status_3 = null;
    target.tv_status_4 = null;
    target.tv_status_5 = null;
    target.tv_status_6 = null;
    target.lin_pay_count = null;
    target.lin_order_shop = null;
    target.icon_myorder_shop = null;
  }
}
