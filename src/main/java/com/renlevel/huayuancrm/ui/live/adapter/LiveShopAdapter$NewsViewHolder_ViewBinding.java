/*
 * Connects the seven view fields of a LiveShopAdapter row holder to views inside its item view,
 * and later clears them. The constructor looks up each id under source and stores the cast view in
 * the holder field. unbind nulls every field and can run only once.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class LiveShopAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private LiveShopAdapter.NewsViewHolder target;

  @UiThread
  public LiveShopAdapter$NewsViewHolder_ViewBinding(LiveShopAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each findRequired call throws if its id is not present under source, so the row layout must
    // contain all seven ids. The image id comes from the imported com.jyn.vcview R class; the rest
    // come from the app's own R class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.price, "field 'price'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_select, "field 'tv_select'", TextView.class);
    target.icon_shop_add = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.icon_shop_add, "field 'icon_shop_add'", ImageView.class);
    target.lin_item = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_item, "field 'lin_item'");
    target.v_bg = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.v_bg, "field 'v_bg'");
  }

  @Override
  public void unbind() {
    LiveShopAdapter.NewsViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.tv_select = null;
    target.icon_shop_add = null;
    target.lin_item = null;
    target.v_bg = null;
  }
}
