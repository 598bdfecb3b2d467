/*
 * Declares the chained setters for the live-list model: a list of live-page item beans, the Epoxy
 * id forms, layout, span size, the postion and wight integers, and bind and unbind callbacks. Each
 * method returns the builder so that calls can be chained.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;

import java.util.List;

/**
 * Generated file. Do not modify! 
 */
public interface DynamicTextAdapter_DynamicAllLiveModelBuilder {
  /**
   * The whole list is passed as one value for a single model.
   */
  DynamicTextAdapter_DynamicAllLiveModelBuilder data(List<LivePageBean.LivePageItemBean.ListBean> data);

  DynamicTextAdapter_DynamicAllLiveModelBuilder id(long id);

  DynamicTextAdapter_DynamicAllLiveModelBuilder id(Number... ids);

  DynamicTextAdapter_DynamicAllLiveModelBuilder id(long id1, long id2);

  DynamicTextAdapter_DynamicAllLiveModelBuilder id(CharSequence key);

  DynamicTextAdapter_DynamicAllLiveModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DynamicTextAdapter_DynamicAllLiveModelBuilder id(CharSequence key, long id);

  DynamicTextAdapter_DynamicAllLiveModelBuilder layout(int layoutRes);

  DynamicTextAdapter_DynamicAllLiveModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * postion and wight take plain ints, and this interface places no range on them.
   */
  DynamicTextAdapter_DynamicAllLiveModelBuilder postion(int postion);

  DynamicTextAdapter_DynamicAllLiveModelBuilder wight(int wight);

  /**
   * The callback types name the live model subclass and its holder, so a listener receives that
   * exact model and holder.
   */
  DynamicTextAdapter_DynamicAllLiveModelBuilder onBind(
      OnModelBoundListener<DynamicTextAdapter$DynamicAllLiveModel_, DynamicTextAdapter.DynamicAllLiveModel.DynamicAllLiveModelViewHolder> listener);

  DynamicTextAdapter_DynamicAllLiveModelBuilder onUnbind(
      OnModelUnboundListener<DynamicTextAdapter$DynamicAllLiveModel_, DynamicTextAdapter.DynamicAllLiveModel.DynamicAllLiveModelViewHolder> listener);
}
