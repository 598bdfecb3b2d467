/*
 * Chained setters for a model that takes a whole list of banner entries as its single data value.
 * Each setter returns the builder.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean;

import java.util.List;

public interface GroupBuyingAdapter_BannerListModelBuilder {
  /**
   * The id overloads turn numbers or strings into the model's stable id for Epoxy's diffing.
   */
  GroupBuyingAdapter_BannerListModelBuilder id(long id);

  GroupBuyingAdapter_BannerListModelBuilder id(CharSequence id);

  GroupBuyingAdapter_BannerListModelBuilder id(Number... ids);

  GroupBuyingAdapter_BannerListModelBuilder id(long id1, long id2);

  GroupBuyingAdapter_BannerListModelBuilder id(CharSequence key, long id);

  GroupBuyingAdapter_BannerListModelBuilder id(CharSequence key1, CharSequence... key);

  /**
   * The list is one property of a single model, not one model per entry.
   */
  GroupBuyingAdapter_BannerListModelBuilder data(List<GroupBuyingBean.BannerListBean> data);

  GroupBuyingAdapter_BannerListModelBuilder layout(int layoutRes);

  GroupBuyingAdapter_BannerListModelBuilder onBind(
      OnModelBoundListener<GroupBuyingAdapter$BannerListModel_, GroupBuyingAdapter.BannerListModel.ViewHolder> listener);

  GroupBuyingAdapter_BannerListModelBuilder onUnbind(
      OnModelUnboundListener<GroupBuyingAdapter$BannerListModel_, GroupBuyingAdapter.BannerListModel.ViewHolder> listener);

  /**
   * Controls the model's grid span.
   */
  GroupBuyingAdapter_BannerListModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
