/*
 * Declares chainable setters for an Epoxy model of type MainLiveAdapter$DynamicLiveModel_,
 * configured with the LiveBean of a PersonalListBean list entry. Every setter returns the builder,
 * and the listener setters are typed with DynamicLiveModelViewHolder.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean;

public interface MainLiveAdapter_DynamicLiveModelBuilder {
  /**
   * LiveBean sits one level below ListBean, so a caller reads it from a list entry before passing
   * it here.
   */
  MainLiveAdapter_DynamicLiveModelBuilder data(PersonalListBean.ContentPageBean.ListBean.LiveBean data);

  MainLiveAdapter_DynamicLiveModelBuilder id(long id);

  MainLiveAdapter_DynamicLiveModelBuilder id(long id1, long id2);

  MainLiveAdapter_DynamicLiveModelBuilder id(CharSequence key);

  MainLiveAdapter_DynamicLiveModelBuilder id(CharSequence key, long id);

  MainLiveAdapter_DynamicLiveModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * The Number varargs overload folds any count of numeric values into one long id for Epoxy's
   * diffing.
   */
  MainLiveAdapter_DynamicLiveModelBuilder id(Number... ids);

  MainLiveAdapter_DynamicLiveModelBuilder layout(@LayoutRes int layoutRes);

  MainLiveAdapter_DynamicLiveModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MainLiveAdapter_DynamicLiveModelBuilder onBind(
      OnModelBoundListener<MainLiveAdapter$DynamicLiveModel_, MainLiveAdapter.DynamicLiveModel.DynamicLiveModelViewHolder> listener);

  MainLiveAdapter_DynamicLiveModelBuilder onUnbind(
      OnModelUnboundListener<MainLiveAdapter$DynamicLiveModel_, MainLiveAdapter.DynamicLiveModel.DynamicLiveModelViewHolder> listener);
}
