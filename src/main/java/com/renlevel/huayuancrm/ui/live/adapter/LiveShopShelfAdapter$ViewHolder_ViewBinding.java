/*
 * Connects the five view fields of a LiveShopShelfAdapter holder, including the lin_item
 * container, to views in its row, and nulls them again on unbind. The constructor throws if any of
 * the ids is absent under source.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LiveShopShelfAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveShopShelfAdapter.ViewHolder target;

  @UiThread
  public LiveShopShelfAdapter$ViewHolder_ViewBinding(LiveShopShelfAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.live_shop_image = Utils.findRequiredViewAsType(source, R.id.live_shop_image, "field 'live_shop_image'", ImageView.class);
    target.name_shop = Utils.findRequiredViewAsType(source, R.id.name_shop, "field 'name_shop'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bt_get = Utils.findRequiredViewAsType(source, R.id.bt_get, "field 'bt_get'", TextView.class);
    // lin_item is bound as a plain View, so a view of any type with that id satisfies the lookup.
    target.lin_item = Utils.findRequiredView(source, R.id.lin_item, "field 'lin_item'");
  }

  @Override
  public void unbind() {
    LiveShopShelfAdapter.ViewHolder target = this.target;
    // This guard makes unbind single-use: after the first call target is null, and another call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_shop_image = null;
    target.name_shop = null;
    target.price = null;
    target.bt_get = null;
    target.lin_item = null;
  }
}
