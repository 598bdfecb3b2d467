/*
 * Declares the chained setup calls for an Epoxy model built from a LiveBean nested in a
 * PersonalListBean list entry, plus a types string. Each setter returns the builder, so the model
 * can be configured in one expression.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean;

public interface MainAllAdapter_DynamicLiveModelBuilder {
  /**
   * These overloads give the model its Epoxy id from numbers or strings, reduced to one value.
   */
  MainAllAdapter_DynamicLiveModelBuilder id(long id);

  MainAllAdapter_DynamicLiveModelBuilder id(long id1, long id2);

  MainAllAdapter_DynamicLiveModelBuilder id(CharSequence key);

  MainAllAdapter_DynamicLiveModelBuilder id(CharSequence key, long id2);

  MainAllAdapter_DynamicLiveModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MainAllAdapter_DynamicLiveModelBuilder id(Number... keys);

  MainAllAdapter_DynamicLiveModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener receives the model and its DynamicLiveModelViewHolder after binding.
   */
  MainAllAdapter_DynamicLiveModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$DynamicLiveModel_, MainAllAdapter.DynamicLiveModel.DynamicLiveModelViewHolder> listener);

  MainAllAdapter_DynamicLiveModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$DynamicLiveModel_, MainAllAdapter.DynamicLiveModel.DynamicLiveModelViewHolder> listener);

  MainAllAdapter_DynamicLiveModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the live entry this model renders.
   */
  MainAllAdapter_DynamicLiveModelBuilder data(PersonalListBean.ContentPageBean.ListBean.LiveBean data);

  /**
   * A string passed through to the model unchanged.
   */
  MainAllAdapter_DynamicLiveModelBuilder types(String types);
}
