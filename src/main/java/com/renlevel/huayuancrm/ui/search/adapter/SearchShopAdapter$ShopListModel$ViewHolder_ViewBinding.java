/*
 * Wires a SearchShopAdapter.ShopListModel.ViewHolder to its product card layout. The constructor
 * finds the image, the name and company texts, the price, heat and brand blocks and the label
 * container by id and stores each in the holder. unbind nulls them all and drops the target.
 * ButterKnife.bind in the holder's bindView reaches this class by its name.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;

public class SearchShopAdapter$ShopListModel$ViewHolder_ViewBinding implements Unbinder {
  private SearchShopAdapter.ShopListModel.ViewHolder target;

  public SearchShopAdapter$ShopListModel$ViewHolder_ViewBinding(
      SearchShopAdapter.ShopListModel.ViewHolder target, View source) {
    this.target = target;

    // The image id comes from the imported com.jyn.vcview R class, while every other lookup names
    // the app's own R explicitly, so changing that import affects only this line.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.name, "field 'name'", TextView.class);
    target.shopDataName = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.shopDataName, "field 'shopDataName'", TextView.class);
    target.lin_item = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_item, "field 'lin_item'");
    target.lin_show_company = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_show_company, "field 'lin_show_company'");
    target.layout_brand = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.layout_price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.layout_price, "field 'layout_price'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_price, "field 'tv_price'", TextView.class);
    // Field tv_hot is bound to the view with id hot, not to an id named tv_hot.
    target.tv_hot = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.hot, "field 'tv_hot'", TextView.class);
    target.hot_1 = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.hot_1, "field 'hot_1'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_brand, "field 'tv_brand'", TextView.class);
    // The layout's view_group must be an SKUViewGroup; the typed lookup throws otherwise.
    target.view_group = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.view_group, "field 'view_group'", SKUViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchShopAdapter.ShopListModel.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.shopDataName = null;
    target.lin_item = null;
    target.lin_show_company = null;
    target.layout_brand = null;
    target.layout_price = null;
    target.tv_price = null;
    target.tv_hot = null;
    target.hot_1 = null;
    target.tv_brand = null;
    target.view_group = null;
  }
}
