/*
 * Declares the chained setup calls for an Epoxy model whose data is a single int. Each setter
 * returns the builder, so the whole model can be configured in one expression.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface LiveMyAdapter_RoomsTitleModelBuilder {
  /**
   * Each id overload, whether it takes numbers or strings, yields the one id Epoxy uses to match
   * this model across updates.
   */
  LiveMyAdapter_RoomsTitleModelBuilder id(long id);

  LiveMyAdapter_RoomsTitleModelBuilder id(long id1, long id2);

  LiveMyAdapter_RoomsTitleModelBuilder id(CharSequence key);

  LiveMyAdapter_RoomsTitleModelBuilder id(CharSequence key, long id2);

  LiveMyAdapter_RoomsTitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LiveMyAdapter_RoomsTitleModelBuilder id(Number... keys);

  LiveMyAdapter_RoomsTitleModelBuilder layout(@LayoutRes int layoutRes);

  LiveMyAdapter_RoomsTitleModelBuilder onBind(
      OnModelBoundListener<LiveMyAdapter$RoomsTitleModel_, LiveMyAdapter.RoomsTitleModel.ViewHolder> listener);

  LiveMyAdapter_RoomsTitleModelBuilder onUnbind(
      OnModelUnboundListener<LiveMyAdapter$RoomsTitleModel_, LiveMyAdapter.RoomsTitleModel.ViewHolder> listener);

  /**
   * In a grid, the callback can set how many spans this model takes.
   */
  LiveMyAdapter_RoomsTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The only data this model carries is this int.
   */
  LiveMyAdapter_RoomsTitleModelBuilder data(int data);
}
