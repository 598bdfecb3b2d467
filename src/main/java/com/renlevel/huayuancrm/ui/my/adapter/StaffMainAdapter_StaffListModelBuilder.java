/*
 * Declares the chainable setters that StaffMainAdapter$StaffListModel_ implements. Each setter
 * returns the builder, so one expression can configure a whole model before it is added to a
 * controller.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.util.List;

/**
 * A Builder interface for StaffMainAdapter$StaffListModel_.
 */
public interface StaffMainAdapter_StaffListModelBuilder {

  StaffMainAdapter_StaffListModelBuilder id(long id);

  StaffMainAdapter_StaffListModelBuilder layout(int layoutRes);

  /**
   * Sets the list that bind gives to the inner adapter. It takes part in equals and hashCode.
   */
  StaffMainAdapter_StaffListModelBuilder data(List<CardListBean.CardPageBean.ListBean> data);

  /**
   * Only whether this listener is set affects equals and hashCode, not which listener it is.
   */
  StaffMainAdapter_StaffListModelBuilder onBind(OnModelBoundListener<StaffMainAdapter$StaffListModel_, StaffMainAdapter.StaffListModel.ViewHolder> listener);

  StaffMainAdapter_StaffListModelBuilder onUnbind(OnModelUnboundListener<StaffMainAdapter$StaffListModel_, StaffMainAdapter.StaffListModel.ViewHolder> listener);

  StaffMainAdapter_StaffListModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  StaffMainAdapter_StaffListModelBuilder id(long id1, long id2);

  StaffMainAdapter_StaffListModelBuilder id(CharSequence key);

  StaffMainAdapter_StaffListModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  StaffMainAdapter_StaffListModelBuilder id(CharSequence key1, long id2);

  /**
   * Like the other id overloads, this only passes the values on to EpoxyModel, which derives the
   * stable id.
   */
  StaffMainAdapter_StaffListModelBuilder id(Number... ids);
}
