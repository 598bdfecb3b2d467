/*
 * Declares the chainable setters for the generated ClassifyChildBannerModel_ class: ids, layout,
 * bind and unbind listeners, span size, and a list of banner entries as its data.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryBean;

import java.util.List;

/**
 * A builder interface for creating {@link ClassifyChildAdapter$ClassifyChildBannerModel_}.
 */
public interface ClassifyChildAdapter_ClassifyChildBannerModelBuilder {

  /**
   * The id gives Epoxy a stable identity for diffing; the string and number overloads are turned
   * into one long id by EpoxyModel.
   */
  ClassifyChildAdapter_ClassifyChildBannerModelBuilder id(long id);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder id(long id1, long id2);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder id(CharSequence key);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder id(CharSequence key, long id);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder id(Number... ids);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder layout(int layoutRes);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder onBind(OnModelBoundListener<ClassifyChildAdapter$ClassifyChildBannerModel_, ClassifyChildAdapter.ClassifyChildBannerModel.ViewHolder> listener);

  ClassifyChildAdapter_ClassifyChildBannerModelBuilder onUnbind(OnModelUnboundListener<ClassifyChildAdapter$ClassifyChildBannerModel_, ClassifyChildAdapter.ClassifyChildBannerModel.ViewHolder> listener);

  /**
   * The callback lets the model choose its span count in a grid instead of using the default.
   */
  ClassifyChildAdapter_ClassifyChildBannerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Unlike the classify model, one model here carries a whole list of BannerListBean entries
   * rather than a single item.
   */
  ClassifyChildAdapter_ClassifyChildBannerModelBuilder data(List<CategoryBean.BannerListBean> data);
}
