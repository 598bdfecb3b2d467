/*
 * Declares chainable setters for an Epoxy model of type
 * MainAllAdapter$GoodsItemAdapter$GoodsItemModel_ that carries one GoodsBean. Apart from data, the
 * calls are Epoxy's standard id, layout, span-size and bind-listener setters. Each returns the
 * builder so calls can be chained.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean;

public interface MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder {
  /**
   * The data type is the GoodsBean nested under one PersonalListBean list entry, not the entry
   * itself.
   */
  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder data(
      PersonalListBean.ContentPageBean.ListBean.GoodsBean data);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder id(long id);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder id(long id1, long id2);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder id(CharSequence key);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder id(CharSequence key, long id);

  /**
   * This overload builds the id from several strings, for example a goods key and an index, which
   * Epoxy combines into one long.
   */
  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder id(Number... ids);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder layout(@LayoutRes int layoutRes);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$GoodsItemAdapter$GoodsItemModel_, MainAllAdapter.GoodsItemAdapter.GoodsItemModel.GoodsItemModelHolder> listener);

  MainAllAdapter_GoodsItemAdapter_GoodsItemModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$GoodsItemAdapter$GoodsItemModel_, MainAllAdapter.GoodsItemAdapter.GoodsItemModel.GoodsItemModelHolder> listener);
}
