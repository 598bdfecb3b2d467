/*
 * Declares the chainable setters of the row model, so callers can configure it through an
 * interface type. Each method returns the builder for chaining, and AiTimListAdapter$AiTimModel_
 * implements all of them. The id overloads set the model's id, data sets the row item, and onBind
 * and onUnbind attach callbacks.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.event.AiTimeBean;

public interface AiTimListAdapter_AiTimModelBuilder {
  AiTimListAdapter_AiTimModelBuilder id(long id);

  AiTimListAdapter_AiTimModelBuilder id(long id1, long id2);

  AiTimListAdapter_AiTimModelBuilder id(CharSequence key);

  AiTimListAdapter_AiTimModelBuilder id(CharSequence key, long id);

  AiTimListAdapter_AiTimModelBuilder id(CharSequence key, CharSequence... otherKeys);

  AiTimListAdapter_AiTimModelBuilder id(Number... ids);

  AiTimListAdapter_AiTimModelBuilder layout(int layoutRes);

  AiTimListAdapter_AiTimModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the item that the row shows when bound.
   */
  AiTimListAdapter_AiTimModelBuilder data(AiTimeBean.RecordPageBean.ListBean data);

  AiTimListAdapter_AiTimModelBuilder onBind(
      OnModelBoundListener<AiTimListAdapter$AiTimModel_, AiTimListAdapter.AiTimModel.ViewHolder> listener);

  AiTimListAdapter_AiTimModelBuilder onUnbind(
      OnModelUnboundListener<AiTimListAdapter$AiTimModel_, AiTimListAdapter.AiTimModel.ViewHolder> listener);
}
