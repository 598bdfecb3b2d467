/*
 * Connects an editable spec-row holder to its item view. The constructor looks up four text views
 * and one rounded image. unbind clears all five fields and allows only one call per binding.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renlevel.huayuancrm.R;

public class ShopEditPriceAdapter$ShopAddPriceViewHolder_ViewBinding implements Unbinder {
  private ShopEditPriceAdapter.ShopAddPriceViewHolder target;

  @UiThread
  public ShopEditPriceAdapter$ShopAddPriceViewHolder_ViewBinding(
      ShopEditPriceAdapter.ShopAddPriceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the error.
    target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // The image must be a RoundedImageView; the holder later reads its initial drawable as the
    // default image.
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEditPriceAdapter.ShopAddPriceViewHolder target = this.target;
    // Fails on a second unbind, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPriceName = null;
    target.tvPrice = null;
    target.tv_num = null;
    target.tv_delete = null;
    target.iv_add = null;
  }
}
