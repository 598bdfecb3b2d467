package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.adapter.LivePlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;

/**
 * Generated file. Do not edit! 
 */
public interface LivePlayAdapter_WaitLoadedModelBuilder {
  LivePlayAdapter_WaitLoadedModelBuilder id(long id);

  LivePlayAdapter_WaitLoadedModelBuilder id(long id1, long id2);

  LivePlayAdapter_WaitLoadedModelBuilder id(CharSequence key);

  LivePlayAdapter_WaitLoadedModelBuilder id(CharSequence key, long id);

  LivePlayAdapter_WaitLoadedModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LivePlayAdapter_WaitLoadedModelBuilder id(Number... ids);

  LivePlayAdapter_WaitLoadedModelBuilder layout(int layoutRes);

  LivePlayAdapter_WaitLoadedModelBuilder onBind(
      OnModelBoundListener<LivePlayAdapter$WaitLoadedModel_, WaitLoadedModelViewHolder> listener);

  LivePlayAdapter_WaitLoadedModelBuilder onUnbind(
      OnModelUnboundListener<LivePlayAdapter$WaitLoadedModel_, WaitLoadedModelViewHolder> listener);

  LivePlayAdapter_WaitLoadedModelBuilder data(LivePageBean.LivePageItemBean.ListBean data);

  LivePlayAdapter_WaitLoadedModelBuilder postion(int postion);

  LivePlayAdapter_WaitLoadedModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
