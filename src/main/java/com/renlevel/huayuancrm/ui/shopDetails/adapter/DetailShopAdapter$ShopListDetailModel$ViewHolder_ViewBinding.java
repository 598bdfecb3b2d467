/*
 * Looks up each view field of a shop-list item holder in the inflated item view by resource id and
 * assigns it, then clears the fields again on unbind. The constructor does all the lookups at
 * once, and unbind reverses them. Calling unbind twice fails, because the first call drops the
 * holder reference.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;

public class DetailShopAdapter$ShopListDetailModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set by the constructor and nulled by unbind, and
   * unbind uses the null as its "already cleared" marker.
   */
  private DetailShopAdapter.ShopListDetailModel.ViewHolder target;

  public DetailShopAdapter$ShopListDetailModel$ViewHolder_ViewBinding(DetailShopAdapter.ShopListDetailModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong class, so a
    // layout mismatch fails here at bind time.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.name, "field 'name'", TextView.class);
    // The price field is filled from the hot id, matching its @BindView annotation.
    target.price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.hot, "field 'price'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_price, "field 'tv_price'", TextView.class);
    // These two fields are plain View, so no cast check is needed.
    target.lin_item = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_item, "field 'lin_item'");
    target.lin_show_company = Utils.findRequiredView(source, com.renlevel.huayuancrm.R.id.lin_show_company, "field 'lin_show_company'");
    target.view_group = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.view_group, "field 'view_group'", SKUViewGroup.class);
    target.layout_price = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.layout_price, "field 'layout_price'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailShopAdapter.ShopListDetailModel.ViewHolder target = this.target;
    // A second unbind lands here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.tv_price = null;
    target.lin_item = null;
    target.lin_show_company = null;
    target.view_group = null;
    target.layout_price = null;
  }
}
