/*
 * Declares the chaining calls for building a card row model: ids, layout, span size, the data
 * bean, and bind or unbind callbacks. Each method returns the builder so calls can be chained, and
 * AddStaffListAdapter$CardListModel_ implements it by narrowing each return to its own type.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardApplyBean;

/**
 * A builder interface to generate {@link EpoxyModel} instances for the view type
 * {@link AddStaffListAdapter.CardListModel}.
 */
public interface AddStaffListAdapter_CardListModelBuilder {
  AddStaffListAdapter_CardListModelBuilder id(long id);

  AddStaffListAdapter_CardListModelBuilder id(long id1, long id2);

  AddStaffListAdapter_CardListModelBuilder id(CharSequence key);

  AddStaffListAdapter_CardListModelBuilder id(CharSequence key, long id);

  AddStaffListAdapter_CardListModelBuilder id(CharSequence key, CharSequence... keyOthers);

  AddStaffListAdapter_CardListModelBuilder id(Number... ids);

  AddStaffListAdapter_CardListModelBuilder layout(int layoutRes);

  AddStaffListAdapter_CardListModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the request bean that bind reads; on the model class the write is first checked by
   * onMutation.
   */
  AddStaffListAdapter_CardListModelBuilder data(CardApplyBean.CardPageBean.ListBean data);

  AddStaffListAdapter_CardListModelBuilder onBind(
      OnModelBoundListener<AddStaffListAdapter$CardListModel_, AddStaffListAdapter.CardListModel.ViewHolder> listener);

  AddStaffListAdapter_CardListModelBuilder onUnbind(
      OnModelUnboundListener<AddStaffListAdapter$CardListModel_, AddStaffListAdapter.CardListModel.ViewHolder> listener);

}
