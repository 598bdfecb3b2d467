/*
 * Chained setters for a model built from one group page list entry. Each setter returns the
 * builder, so id, data, layout, listeners and span chain in one expression.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean;

public interface GroupBuyingAdapter_GroupBuyingModelBuilder {
  /**
   * The id overloads turn numbers or strings into the model's stable id, which must be unique in
   * its list.
   */
  GroupBuyingAdapter_GroupBuyingModelBuilder id(long id);

  GroupBuyingAdapter_GroupBuyingModelBuilder id(CharSequence id);

  GroupBuyingAdapter_GroupBuyingModelBuilder id(Number... ids);

  GroupBuyingAdapter_GroupBuyingModelBuilder id(long id1, long id2);

  GroupBuyingAdapter_GroupBuyingModelBuilder id(CharSequence key, long id);

  GroupBuyingAdapter_GroupBuyingModelBuilder id(CharSequence key1, CharSequence... key);

  GroupBuyingAdapter_GroupBuyingModelBuilder data(GroupBuyingBean.GroupPageBean.ListBean data);

  GroupBuyingAdapter_GroupBuyingModelBuilder layout(int layoutRes);

  /**
   * The bind listener gets this model and its ViewHolder after binding; onUnbind's listener gets
   * them when they are released.
   */
  GroupBuyingAdapter_GroupBuyingModelBuilder onBind(
      OnModelBoundListener<GroupBuyingAdapter$GroupBuyingModel_, GroupBuyingAdapter.GroupBuyingModel.ViewHolder> listener);

  GroupBuyingAdapter_GroupBuyingModelBuilder onUnbind(
      OnModelUnboundListener<GroupBuyingAdapter$GroupBuyingModel_, GroupBuyingAdapter.GroupBuyingModel.ViewHolder> listener);

  GroupBuyingAdapter_GroupBuyingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
