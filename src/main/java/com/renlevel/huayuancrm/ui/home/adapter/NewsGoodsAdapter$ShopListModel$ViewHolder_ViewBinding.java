/*
 * Connects a ShopListModel.ViewHolder's view fields to the child views of one inflated item row,
 * and later detaches them. The constructor looks up each required id under the source view and
 * stores the result, cast to the field's type, on the target. unbind nulls the same twelve fields
 * so the holder no longer references the row. The binding keeps the target reference until unbind,
 * which can succeed only once.
 */
package com.renlevel.huayuancrm.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;

public class NewsGoodsAdapter$ShopListModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NewsGoodsAdapter.ShopListModel.ViewHolder target;

  public NewsGoodsAdapter$ShopListModel$ViewHolder_ViewBinding(
      NewsGoodsAdapter.ShopListModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // row or the view has another type, so any layout missing one of these ids cannot be bound.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shopDataName = Utils.findRequiredViewAsType(source, R.id.shopDataName, "field 'shopDataName'", TextView.class);
    // The field and the id differ here: tv_hot is filled from R.id.hot.
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'tv_hot'", TextView.class);
    target.hot_1 = Utils.findRequiredViewAsType(source, R.id.hot_1, "field 'hot_1'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    // These two stay plain View, so only their presence is checked, not their type.
    target.lin_item = Utils.findRequiredView(source, R.id.lin_item, "field 'lin_item'");
    target.lin_show_company = Utils.findRequiredView(source, R.id.lin_show_company, "field 'lin_show_company'");
    target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.view_group = Utils.findRequiredViewAsType(source, R.id.view_group, "field 'view_group'", SKUViewGroup.class);
    target.layout_brand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layout_brand'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsGoodsAdapter.ShopListModel.ViewHolder target = this.target;
    // A second unbind throws here because this.target is nulled right below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.shopDataName = null;
    target.tv_hot = null;
    target.hot_1 = null;
    target.tv_brand = null;
    target.lin_item = null;
    target.lin_show_company = null;
    target.layout_price = null;
    target.tv_price = null;
    target.view_group = null;
    target.layout_brand = null;
  }
}
