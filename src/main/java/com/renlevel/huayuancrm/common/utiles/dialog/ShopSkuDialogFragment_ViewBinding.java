/*
 * Binder returned by ButterKnife.bind for ShopSkuDialogFragment. The constructor finds each of the
 * fragment's twelve annotated views in the inflated layout by id and stores it in the matching
 * field, and unbind sets them all back to null. It keeps the target only until unbind, so a second
 * unbind call throws.
 */
package com.renlevel.huayuancrm.common.utiles.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Holds the fragment so unbind can reach its fields.
 */
public class ShopSkuDialogFragment_ViewBinding implements Unbinder {
  private ShopSkuDialogFragment target;

  /**
   * Each lookup requires a view with that id and type in source. The quoted string names the field
   * in the error raised when the view is missing.
   */
  public ShopSkuDialogFragment_ViewBinding(ShopSkuDialogFragment target, View source) {
    this.target = target;

    target.recycleSku = Utils.findRequiredViewAsType(source, R.id.recycle_sku, "field 'recycleSku'", RecyclerView.class);
    target.shop_sku_Image = Utils.findRequiredViewAsType(source, R.id.shop_sku_Image, "field 'shop_sku_Image'", ImageView.class);
    target.text_shop_skuPrice = Utils.findRequiredViewAsType(source, R.id.text_shop_skuPrice, "field 'text_shop_skuPrice'", TextView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.text_shop_skuNum = Utils.findRequiredViewAsType(source, R.id.text_shop_skuNum, "field 'text_shop_skuNum'", TextView.class);
    target.shopSkuSubmit = Utils.findRequiredViewAsType(source, R.id.shopSkuSubmit, "field 'shopSkuSubmit'", TextView.class);
    target.addShopSkuCart = Utils.findRequiredViewAsType(source, R.id.addShopSkuCart, "field 'addShopSkuCart'", TextView.class);
    target.tv_car_reduce = Utils.findRequiredViewAsType(source, R.id.tv_car_reduce, "field 'tv_car_reduce'", TextView.class);
    target.tv_car_add = Utils.findRequiredViewAsType(source, R.id.tv_car_add, "field 'tv_car_add'", TextView.class);
    target.ed_count = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'ed_count'", TextView.class);
    target.image_x = Utils.findRequiredViewAsType(source, R.id.image_x, "field 'image_x'", ImageView.class);
    target.money_Image = Utils.findRequiredViewAsType(source, R.id.money_Image, "field 'money_Image'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopSkuDialogFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleSku = null;
    target.shop_sku_Image = null;
    target.text_shop_skuPrice = null;
    target.tv_sku = null;
    target.text_shop_skuNum = null;
    target.shopSkuSubmit = null;
    target.addShopSkuCart = null;
    target.tv_car_reduce = null;
    target.tv_car_add = null;
    target.ed_count = null;
    target.image_x = null;
    target.money_Image = null;
  }
}
