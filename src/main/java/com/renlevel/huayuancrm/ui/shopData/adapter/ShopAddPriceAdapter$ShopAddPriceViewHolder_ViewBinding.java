/*
 * Connects a price-row holder to its item view. The constructor looks up the name label, the price
 * label and the clickable row container. unbind clears those fields and allows only one call per
 * binding.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class ShopAddPriceAdapter$ShopAddPriceViewHolder_ViewBinding implements Unbinder {
  private ShopAddPriceAdapter.ShopAddPriceViewHolder target;

  @UiThread
  public ShopAddPriceAdapter$ShopAddPriceViewHolder_ViewBinding(
      ShopAddPriceAdapter.ShopAddPriceViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView, naming the field in the message.
    target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // lin_item is looked up as a plain View, so no type check applies.
    target.lin_item = Utils.findRequiredView(source, R.id.lin_item, "field 'lin_item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddPriceAdapter.ShopAddPriceViewHolder target = this.target;
    // A second unbind call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceName = null;
    target.tvPrice = null;
    target.lin_item = null;
  }
}
