/*
 * Declares chainable setters for an Epoxy model of type MainAllAdapter$DynamicVideoModel_. Its
 * data is one list entry of PersonalListBean and its type is a plain string. Every setter returns
 * the builder. The onBind and onUnbind listeners are typed with DynamicVideoModelViewHolder, so
 * they get direct access to that holder.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean;

public interface MainAllAdapter_DynamicVideoModelBuilder {
  /**
   * The data is the ListBean nested inside ContentPageBean, so a caller passes one element of a
   * page's list rather than the whole bean.
   */
  MainAllAdapter_DynamicVideoModelBuilder data(PersonalListBean.ContentPageBean.ListBean data);

  MainAllAdapter_DynamicVideoModelBuilder type(String type);

  MainAllAdapter_DynamicVideoModelBuilder id(long id);

  MainAllAdapter_DynamicVideoModelBuilder id(long id1, long id2);

  MainAllAdapter_DynamicVideoModelBuilder id(CharSequence key);

  MainAllAdapter_DynamicVideoModelBuilder id(CharSequence key, long id);

  MainAllAdapter_DynamicVideoModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MainAllAdapter_DynamicVideoModelBuilder id(Number... ids);

  MainAllAdapter_DynamicVideoModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * spanSizeOverride accepts null, which leaves Epoxy's span size for this model at its default.
   */
  MainAllAdapter_DynamicVideoModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MainAllAdapter_DynamicVideoModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$DynamicVideoModel_, MainAllAdapter.DynamicVideoModel.DynamicVideoModelViewHolder> listener);

  MainAllAdapter_DynamicVideoModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$DynamicVideoModel_, MainAllAdapter.DynamicVideoModel.DynamicVideoModelViewHolder> listener);
}
