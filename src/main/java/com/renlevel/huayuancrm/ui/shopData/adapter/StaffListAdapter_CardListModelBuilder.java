/*
 * Declares the chainable setters of the generated staff card model, each returning the builder so
 * calls can be strung together. data replaces the bean the card binds from, and the id overloads
 * set the model's Epoxy id from numbers or strings. onBind and onUnbind attach callbacks that the
 * model runs after binding and after unbinding.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

public interface StaffListAdapter_CardListModelBuilder {

  StaffListAdapter_CardListModelBuilder data(CardListBean.CardPageBean.ListBean data);

  StaffListAdapter_CardListModelBuilder id(long id);

  StaffListAdapter_CardListModelBuilder id(Number... ids);

  StaffListAdapter_CardListModelBuilder id(long id1, long id2);

  StaffListAdapter_CardListModelBuilder id(CharSequence key);

  StaffListAdapter_CardListModelBuilder id(CharSequence key, CharSequence... keys);

  StaffListAdapter_CardListModelBuilder id(CharSequence key, long id);

  /**
   * Replaces the card's default layout resource with the given one.
   */
  StaffListAdapter_CardListModelBuilder layout(int layoutRes);

  StaffListAdapter_CardListModelBuilder onBind(
      OnModelBoundListener<StaffListAdapter$CardListModel_, StaffListAdapter.CardListModel.ViewHolder> listener);

  StaffListAdapter_CardListModelBuilder onUnbind(
      OnModelUnboundListener<StaffListAdapter$CardListModel_, StaffListAdapter.CardListModel.ViewHolder> listener);

  StaffListAdapter_CardListModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
