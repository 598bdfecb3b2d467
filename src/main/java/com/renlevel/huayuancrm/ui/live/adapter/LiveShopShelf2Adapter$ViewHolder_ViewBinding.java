/*
 * Connects the four view fields of a LiveShopShelf2Adapter holder to the image, name, price and
 * button views of its row, and unbind nulls them again. Each lookup throws if its id is missing
 * from the row, so the shelf layout must contain all four ids.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LiveShopShelf2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveShopShelf2Adapter.ViewHolder target;

  @UiThread
  public LiveShopShelf2Adapter$ViewHolder_ViewBinding(LiveShopShelf2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.live_shop_image = Utils.findRequiredViewAsType(source, R.id.live_shop_image, "field 'live_shop_image'", ImageView.class);
    target.name_shop = Utils.findRequiredViewAsType(source, R.id.name_shop, "field 'name_shop'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bt_get = Utils.findRequiredViewAsType(source, R.id.bt_get, "field 'bt_get'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveShopShelf2Adapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_shop_image = null;
    target.name_shop = null;
    target.price = null;
    target.bt_get = null;
  }
}
