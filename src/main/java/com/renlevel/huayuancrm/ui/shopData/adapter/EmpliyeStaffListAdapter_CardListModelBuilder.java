/*
 * Builder interface for the staff card model: each setter returns the builder, so id, layout,
 * listeners, span size and data can be set in one chain.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthBean;

public interface EmpliyeStaffListAdapter_CardListModelBuilder {
  /**
   * The id overloads take a number, several numbers, two longs, or string keys with optional extra
   * parts; the model class passes each on to the base id.
   */
  EmpliyeStaffListAdapter_CardListModelBuilder id(long id);

  EmpliyeStaffListAdapter_CardListModelBuilder id(Number... ids);

  EmpliyeStaffListAdapter_CardListModelBuilder id(long id1, long id2);

  EmpliyeStaffListAdapter_CardListModelBuilder id(CharSequence key);

  EmpliyeStaffListAdapter_CardListModelBuilder id(CharSequence key, CharSequence... otherKeys);

  EmpliyeStaffListAdapter_CardListModelBuilder id(CharSequence key, long id);

  EmpliyeStaffListAdapter_CardListModelBuilder layout(int layoutRes);

  /**
   * The bound listener runs after each bind and the unbound listener after each unbind; null
   * removes either.
   */
  EmpliyeStaffListAdapter_CardListModelBuilder onBind(
      OnModelBoundListener<EmpliyeStaffListAdapter$CardListModel_, EmpliyeStaffListAdapter.CardListModel.ViewHolder> onModelBoundListener);

  EmpliyeStaffListAdapter_CardListModelBuilder onUnbind(
      OnModelUnboundListener<EmpliyeStaffListAdapter$CardListModel_, EmpliyeStaffListAdapter.CardListModel.ViewHolder> onModelUnboundListener);

  EmpliyeStaffListAdapter_CardListModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the staff entry that the card displays.
   */
  EmpliyeStaffListAdapter_CardListModelBuilder data(CardAuthBean.CardPageBean.ListBean data);
}
