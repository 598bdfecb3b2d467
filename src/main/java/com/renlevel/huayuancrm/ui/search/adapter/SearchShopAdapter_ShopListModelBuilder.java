/*
 * Declares the chainable setters that SearchShopAdapter$ShopListModel_ implements. Each call
 * returns the builder, so id, layout, callbacks, span size and data can be set in one expression.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

public interface SearchShopAdapter_ShopListModelBuilder {
  SearchShopAdapter_ShopListModelBuilder id(long id);

  /**
   * The id overloads set the model's identity from longs, strings or a mix of both.
   */
  SearchShopAdapter_ShopListModelBuilder id(long id, long id2);

  SearchShopAdapter_ShopListModelBuilder id(CharSequence id);

  SearchShopAdapter_ShopListModelBuilder id(CharSequence id, long id2);

  SearchShopAdapter_ShopListModelBuilder id(CharSequence id, CharSequence... otherIds);

  SearchShopAdapter_ShopListModelBuilder id(Number... ids);

  SearchShopAdapter_ShopListModelBuilder layout(int layoutRes);

  SearchShopAdapter_ShopListModelBuilder onBind(
      OnModelBoundListener<SearchShopAdapter$ShopListModel_, SearchShopAdapter.ShopListModel.ViewHolder> listener);

  SearchShopAdapter_ShopListModelBuilder onUnbind(
      OnModelUnboundListener<SearchShopAdapter$ShopListModel_, SearchShopAdapter.ShopListModel.ViewHolder> listener);

  SearchShopAdapter_ShopListModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Setting data replaces the ListBean the card binds from.
   */
  SearchShopAdapter_ShopListModelBuilder data(ListBean data);
}
