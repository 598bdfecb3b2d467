/*
 * Declares the fluent setters that build an order row model, each returning the builder so calls
 * chain in one expression.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean;

/**
 * The row model class implements this and returns itself from each method; the id, layout and span
 * calls reach EpoxyModel, and the others set the model's own fields.
 */
public interface LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder {
  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder id(long id);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder id(long id1, long id2);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder id(CharSequence key);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder id(CharSequence key,
      long id);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder id(Number... ids);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder layout(
      int layoutRes);

  /**
   * Each setter here calls onMutation first, so it must be used before the model is added to a
   * controller.
   */
  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder data(
      TicketOrderBean.OrdersBean.ListBean data);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder postion(int postion);

  /**
   * Passing null clears the listener, since the model only calls a stored non-null listener.
   */
  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder onBind(
      OnModelBoundListener<LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> onModelBoundListener);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder onUnbind(
      OnModelUnboundListener<LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> onModelUnboundListener);

  LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
