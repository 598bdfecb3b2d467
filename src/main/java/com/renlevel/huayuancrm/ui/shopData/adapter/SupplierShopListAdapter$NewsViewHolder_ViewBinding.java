/*
 * Copies the six views of a SupplierShopListAdapter row into its NewsViewHolder fields and nulls
 * them again on unbind; each lookup throws if the layout lacks the id, naming the field in the
 * message.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SupplierShopListAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private SupplierShopListAdapter.NewsViewHolder target;

  @UiThread
  public SupplierShopListAdapter$NewsViewHolder_ViewBinding(SupplierShopListAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.image_shop = Utils.findRequiredViewAsType(source, R.id.image_shop, "field 'image_shop'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
    target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
    // main_push and image_geng are bound as plain View because the adapter only toggles their
    // visibility or listens for clicks on them.
    target.main_push = Utils.findRequiredView(source, R.id.main_push, "field 'main_push'");
    target.image_geng = Utils.findRequiredView(source, R.id.image_geng, "field 'image_geng'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierShopListAdapter.NewsViewHolder target = this.target;
    // Guards against a second unbind: target is already null by then, so the call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_shop = null;
    target.tv_shop_name = null;
    target.tv_shop_type = null;
    target.tv_shop_price = null;
    target.main_push = null;
    target.image_geng = null;
  }
}
