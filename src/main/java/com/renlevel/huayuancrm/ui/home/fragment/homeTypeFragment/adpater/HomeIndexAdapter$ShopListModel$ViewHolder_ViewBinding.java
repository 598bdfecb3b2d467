/*
 * Links a shop-list row holder to its layout through ButterKnife's Unbinder contract. The
 * constructor resolves all seven views from source immediately and stores them in the holder, so a
 * missing one aborts construction with the earlier fields already set. unbind() nulls target first
 * and then each field in binding order.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;

/**
 * Finds the 7 bound views by id in the inflated view of ShopListModel.ViewHolder and clears them
 * again on unbind.
 */
public class HomeIndexAdapter$ShopListModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter.ShopListModel.ViewHolder target;

  public HomeIndexAdapter$ShopListModel$ViewHolder_ViewBinding(HomeIndexAdapter.ShopListModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.view_group = Utils.findRequiredViewAsType(source, R.id.view_group, "field 'view_group'", SKUViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shopDataName = Utils.findRequiredViewAsType(source, R.id.shopDataName, "field 'shopDataName'", TextView.class);
    // lin_item and lin_show_company are taken as plain View, so any widget carrying these ids is
    // accepted.
    target.lin_item = Utils.findRequiredView(source, R.id.lin_item, "field 'lin_item'");
    target.lin_show_company = Utils.findRequiredView(source, R.id.lin_show_company, "field 'lin_show_company'");
  }

  @Override
  public void unbind() {
    HomeIndexAdapter.ShopListModel.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_group = null;
    target.name = null;
    target.image = null;
    target.price = null;
    target.shopDataName = null;
    target.lin_item = null;
    target.lin_show_company = null;
  }
}
