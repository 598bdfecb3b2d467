/*
 * Declares the chainable setters of WaitLoadedModel_, which implements each one and returns
 * itself. The id, layout and spanSizeOverride setters forward to the parent model. data and
 * postion set the card's attributes, and onBind and onUnbind register the callbacks run after bind
 * and unbind.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;

public interface LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder {
  /**
   * The id overloads give the model its identity from numbers, strings or a mix of both.
   */
  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder id(long id);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder id(long id1, long id2);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder id(CharSequence key);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder id(CharSequence key, long id);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder id(Number... ids);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder layout(int layoutRes);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the bean the card draws; the change counts toward equality.
   */
  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder data(HomeIndexBean.LiveListBean data);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder postion(int postion);

  /**
   * Only whether a listener is set affects equality, not which one it is.
   */
  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder onBind(
      OnModelBoundListener<LiveHomeIndexPlayAdapter$WaitLoadedModel_, LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener);

  LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder onUnbind(
      OnModelUnboundListener<LiveHomeIndexPlayAdapter$WaitLoadedModel_, LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener);
}
