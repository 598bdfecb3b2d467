/*
 * Declares the chained setters used to configure a ShopListModel before it is added to a
 * controller, each returning the builder so calls can be strung together.
 * NewsGoodsAdapter$ShopListModel_ implements it, narrowing each return type to itself and calling
 * onMutation in onBind, onUnbind and data.
 */
package com.renlevel.huayuancrm.ui.home.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

public interface NewsGoodsAdapter_ShopListModelBuilder {
  /**
   * The id overloads set the model's id from a number, keys, or a key combined with a number.
   */
  NewsGoodsAdapter_ShopListModelBuilder id(long id);

  NewsGoodsAdapter_ShopListModelBuilder id(long id1, long id2);

  NewsGoodsAdapter_ShopListModelBuilder id(CharSequence key);

  NewsGoodsAdapter_ShopListModelBuilder id(CharSequence key, long id);

  NewsGoodsAdapter_ShopListModelBuilder id(CharSequence key, CharSequence... otherKeys);

  NewsGoodsAdapter_ShopListModelBuilder id(Number... ids);

  NewsGoodsAdapter_ShopListModelBuilder layout(int layoutRes);

  /**
   * The listener receives the model, the holder and the position after bind has filled the views.
   */
  NewsGoodsAdapter_ShopListModelBuilder onBind(
      OnModelBoundListener<NewsGoodsAdapter$ShopListModel_, NewsGoodsAdapter.ShopListModel.ViewHolder> listener);

  NewsGoodsAdapter_ShopListModelBuilder onUnbind(
      OnModelUnboundListener<NewsGoodsAdapter$ShopListModel_, NewsGoodsAdapter.ShopListModel.ViewHolder> listener);

  NewsGoodsAdapter_ShopListModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Replaces the ListBean that bind reads.
   */
  NewsGoodsAdapter_ShopListModelBuilder data(ListBean data);
}
