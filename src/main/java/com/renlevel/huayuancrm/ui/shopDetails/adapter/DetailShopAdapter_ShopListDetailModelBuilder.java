/*
 * Builder-style interface for the generated shop-list item model. It declares id, layout, span,
 * listener and data setters that each return the builder, so calls can be chained before the model
 * is added to a controller.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

/**
 * Implemented by DetailShopAdapter$ShopListDetailModel_, whose overrides return that concrete
 * model.
 */
public interface DetailShopAdapter_ShopListDetailModelBuilder {
  DetailShopAdapter_ShopListDetailModelBuilder id(long id);

  DetailShopAdapter_ShopListDetailModelBuilder id(long id1, long id2);

  DetailShopAdapter_ShopListDetailModelBuilder id(CharSequence key);

  DetailShopAdapter_ShopListDetailModelBuilder id(CharSequence key, long id);

  DetailShopAdapter_ShopListDetailModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DetailShopAdapter_ShopListDetailModelBuilder id(Number... ids);

  DetailShopAdapter_ShopListDetailModelBuilder layout(int layoutRes);

  /**
   * The listener is called after each bind of the model's holder.
   */
  DetailShopAdapter_ShopListDetailModelBuilder onBind(
      OnModelBoundListener<DetailShopAdapter$ShopListDetailModel_, DetailShopAdapter.ShopListDetailModel.ViewHolder> listener);

  DetailShopAdapter_ShopListDetailModelBuilder onUnbind(
      OnModelUnboundListener<DetailShopAdapter$ShopListDetailModel_, DetailShopAdapter.ShopListDetailModel.ViewHolder> listener);

  DetailShopAdapter_ShopListDetailModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Replaces the ListBean that bind reads for name, price, popularity, photo and goods id.
   */
  DetailShopAdapter_ShopListDetailModelBuilder data(ListBean data);
}
