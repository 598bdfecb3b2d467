/*
 * Fills a shop-list row holder's view fields from its inflated layout and later releases them; the
 * constructor binds every field once and unbind() clears them all once.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;

public class SearchShopChatAdapter$ShopListModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind(), which marks the binding as cleared.
   */
  private SearchShopChatAdapter.ShopListModel.ViewHolder target;

  public SearchShopChatAdapter$ShopListModel$ViewHolder_ViewBinding(SearchShopChatAdapter.ShopListModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout that drops an id fails at binding instead of leaving a null field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.price, "field 'price'", TextView.class);
    target.shopDataName = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.shopDataName, "field 'shopDataName'", TextView.class);
    target.lin_item = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_item, "field 'lin_item'");
    target.lin_company_name = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_company_name, "field 'lin_company_name'");
    target.view_group = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.view_group, "field 'view_group'", SKUViewGroup.class);
    target.bt_get = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.bt_get, "field 'bt_get'", Button.class);
  }

  @Override
  public void unbind() {
    SearchShopChatAdapter.ShopListModel.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.shopDataName = null;
    target.lin_item = null;
    target.lin_company_name = null;
    target.view_group = null;
    target.bt_get = null;
  }
}
