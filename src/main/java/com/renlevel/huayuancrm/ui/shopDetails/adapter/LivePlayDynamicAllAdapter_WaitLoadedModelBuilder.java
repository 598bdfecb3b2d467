/*
 * Declares the chainable setters that WaitLoadedModel_ implements, so a caller can configure a
 * model's id, layout, listeners, span size, data, postion and wight in one expression; each method
 * returns the builder for further chaining.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;

public interface LivePlayDynamicAllAdapter_WaitLoadedModelBuilder {
  /**
   * The id overloads mirror EpoxyModel's id methods and give the model its stable identity in the
   * list.
   */
  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder id(long id);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder id(Number... ids);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder id(long id1, long id2);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder id(CharSequence key);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder id(CharSequence key, long id);

  /**
   * Overrides the default layout from getDefaultLayout.
   */
  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder layout(int layoutRes);

  /**
   * The listener is called after the model is bound to its holder.
   */
  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder onBind(
      OnModelBoundListener<LivePlayDynamicAllAdapter$WaitLoadedModel_, LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder onUnbind(
      OnModelUnboundListener<LivePlayDynamicAllAdapter$WaitLoadedModel_, LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Replaces the live-room entry shown by the item.
   */
  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder data(LivePageBean.LivePageItemBean.ListBean data);

  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder postion(int postion);

  /**
   * Total width value; bind gives each item a third of it.
   */
  LivePlayDynamicAllAdapter_WaitLoadedModelBuilder wight(int wight);
}
