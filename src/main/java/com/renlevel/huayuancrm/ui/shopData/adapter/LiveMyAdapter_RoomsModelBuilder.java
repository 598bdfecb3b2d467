/*
 * Declares the chained setup calls for an Epoxy model that displays one
 * LiveMyBean.RoomsBean.ListBean entry. Each setter returns the builder, so the calls can be
 * chained in any order.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.LiveMyBean;

public interface LiveMyAdapter_RoomsModelBuilder {
  /**
   * The id overloads give Epoxy a stable id for telling models apart; strings or several numbers
   * are reduced to one id.
   */
  LiveMyAdapter_RoomsModelBuilder id(long id);

  LiveMyAdapter_RoomsModelBuilder id(long id1, long id2);

  LiveMyAdapter_RoomsModelBuilder id(CharSequence key);

  LiveMyAdapter_RoomsModelBuilder id(CharSequence key, long id2);

  LiveMyAdapter_RoomsModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LiveMyAdapter_RoomsModelBuilder id(Number... keys);

  /**
   * Replaces the model's default layout resource.
   */
  LiveMyAdapter_RoomsModelBuilder layout(@LayoutRes int layoutRes);

  LiveMyAdapter_RoomsModelBuilder onBind(
      OnModelBoundListener<LiveMyAdapter$RoomsModel_, LiveMyAdapter.RoomsModel.ViewHolder> listener);

  LiveMyAdapter_RoomsModelBuilder onUnbind(
      OnModelUnboundListener<LiveMyAdapter$RoomsModel_, LiveMyAdapter.RoomsModel.ViewHolder> listener);

  LiveMyAdapter_RoomsModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the list entry this model renders.
   */
  LiveMyAdapter_RoomsModelBuilder data(LiveMyBean.RoomsBean.ListBean data);
}
