/*
 * Declares the chained setup calls for an Epoxy model that displays one LiveMyBean.RoomLastBean.
 * Each call returns the builder, so id, layout, bind hooks, span size and data can be set in one
 * expression.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.LiveMyBean;

public interface LiveMyAdapter_RoomsLastModelBuilder {
  /**
   * Epoxy compares models by id, so each id overload turns its numbers or strings into a single id
   * for this model.
   */
  LiveMyAdapter_RoomsLastModelBuilder id(long id);

  LiveMyAdapter_RoomsLastModelBuilder id(long id1, long id2);

  LiveMyAdapter_RoomsLastModelBuilder id(CharSequence key);

  LiveMyAdapter_RoomsLastModelBuilder id(CharSequence key, long id2);

  LiveMyAdapter_RoomsLastModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LiveMyAdapter_RoomsLastModelBuilder id(Number... keys);

  LiveMyAdapter_RoomsLastModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener receives the model and its ViewHolder after binding; onUnbind below is the
   * matching hook for unbinding.
   */
  LiveMyAdapter_RoomsLastModelBuilder onBind(
      OnModelBoundListener<LiveMyAdapter$RoomsLastModel_, LiveMyAdapter.RoomsLastModel.ViewHolder> listener);

  LiveMyAdapter_RoomsLastModelBuilder onUnbind(
      OnModelUnboundListener<LiveMyAdapter$RoomsLastModel_, LiveMyAdapter.RoomsLastModel.ViewHolder> listener);

  LiveMyAdapter_RoomsLastModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the bean this model renders.
   */
  LiveMyAdapter_RoomsLastModelBuilder data(LiveMyBean.RoomLastBean data);
}
