/*
 * Declares chainable setters for an Epoxy model of type MainLiveAdapter$DynamicVideoModel_. Its
 * data is a VideoPlayBean, not the PersonalListBean entry taken by MainAllAdapter's video model.
 * Each call returns the builder, and the listener setters are typed with
 * DynamicVideoModelViewHolder.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean;

public interface MainLiveAdapter_DynamicVideoModelBuilder {
  MainLiveAdapter_DynamicVideoModelBuilder data(VideoPlayBean data);

  MainLiveAdapter_DynamicVideoModelBuilder id(long id);

  MainLiveAdapter_DynamicVideoModelBuilder id(long id1, long id2);

  MainLiveAdapter_DynamicVideoModelBuilder id(CharSequence key);

  MainLiveAdapter_DynamicVideoModelBuilder id(CharSequence key, long id);

  MainLiveAdapter_DynamicVideoModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MainLiveAdapter_DynamicVideoModelBuilder id(Number... ids);

  MainLiveAdapter_DynamicVideoModelBuilder layout(@LayoutRes int layoutRes);

  MainLiveAdapter_DynamicVideoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MainLiveAdapter_DynamicVideoModelBuilder onBind(
      OnModelBoundListener<MainLiveAdapter$DynamicVideoModel_, MainLiveAdapter.DynamicVideoModel.DynamicVideoModelViewHolder> listener);

  MainLiveAdapter_DynamicVideoModelBuilder onUnbind(
      OnModelUnboundListener<MainLiveAdapter$DynamicVideoModel_, MainLiveAdapter.DynamicVideoModel.DynamicVideoModelViewHolder> listener);
}
