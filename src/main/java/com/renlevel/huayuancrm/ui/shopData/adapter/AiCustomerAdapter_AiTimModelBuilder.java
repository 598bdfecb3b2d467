/*
 * Declares the chaining setters for an AI customer row model, and each one returns the builder so
 * calls can be chained. AiCustomerAdapter$AiTimModel_ implements it, narrowing each return to its
 * own type. It supports id, layout, span size, the bound and unbound listeners, and the data
 * record.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.event.AiCustomerBean;

public interface AiCustomerAdapter_AiTimModelBuilder {
  AiCustomerAdapter_AiTimModelBuilder id(long id);

  AiCustomerAdapter_AiTimModelBuilder id(Number... ids);

  AiCustomerAdapter_AiTimModelBuilder id(long id1, long id2);

  AiCustomerAdapter_AiTimModelBuilder id(CharSequence key);

  AiCustomerAdapter_AiTimModelBuilder id(CharSequence key, CharSequence... otherKeys);

  AiCustomerAdapter_AiTimModelBuilder id(CharSequence key, long id);

  AiCustomerAdapter_AiTimModelBuilder layout(int layoutRes);

  /**
   * The listener runs after bind, before the post-bind state check.
   */
  AiCustomerAdapter_AiTimModelBuilder onBind(
      OnModelBoundListener<AiCustomerAdapter$AiTimModel_, AiCustomerAdapter.AiTimModel.ViewHolder> onModelBoundListener);

  /**
   * The listener runs after the model's own unbind cleanup for that holder.
   */
  AiCustomerAdapter_AiTimModelBuilder onUnbind(
      OnModelUnboundListener<AiCustomerAdapter$AiTimModel_, AiCustomerAdapter.AiTimModel.ViewHolder> onModelUnboundListener);

  AiCustomerAdapter_AiTimModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Replaces the row's record. The implementation compares it in equals, so a different record
   * marks the model as changed.
   */
  AiCustomerAdapter_AiTimModelBuilder data(AiCustomerBean.RecordPageBean.ListBean data);
}
