/*
 * Chainable setter interface for the order-row model; every method returns the builder, so calls
 * such as data(...).id(...) can be joined in a single expression. data and postion set the model's
 * fields, and the id overloads set its stable id from numbers or text keys. layout and
 * spanSizeOverride change how the row is laid out, and onBind and onUnbind register callbacks.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean;

public interface LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder {
  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder data(
      TicketOrderBean.OrdersBean.ListBean data);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder postion(int postion);

  /**
   * The id overloads are different ways of building a stable id; Epoxy treats two models with the
   * same id as the same row.
   */
  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder id(long id);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder id(Number... ids);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder id(long id1, long id2);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder id(CharSequence key);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder id(CharSequence key, long id);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder layout(
      int layoutRes);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Listeners receive the concrete model class, so they can call data() and postion() without a
   * cast.
   */
  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder onBind(
      OnModelBoundListener<LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> listener);

  LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder onUnbind(
      OnModelUnboundListener<LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> listener);
}
