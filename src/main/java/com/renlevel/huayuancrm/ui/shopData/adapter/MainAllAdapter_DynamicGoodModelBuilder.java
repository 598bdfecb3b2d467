/*
 * Declares the chained setup calls for an Epoxy model built from one
 * PersonalListBean.ContentPageBean.ListBean plus a type string. Each setter returns the builder,
 * so id, layout, bind hooks, span size, data and type can be set in one chain.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean;

public interface MainAllAdapter_DynamicGoodModelBuilder {
  /**
   * Epoxy compares models by id, so these overloads turn their numeric or string keys into one id.
   */
  MainAllAdapter_DynamicGoodModelBuilder id(long id);

  MainAllAdapter_DynamicGoodModelBuilder id(long id1, long id2);

  MainAllAdapter_DynamicGoodModelBuilder id(CharSequence key);

  MainAllAdapter_DynamicGoodModelBuilder id(CharSequence key, long id2);

  MainAllAdapter_DynamicGoodModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MainAllAdapter_DynamicGoodModelBuilder id(Number... keys);

  MainAllAdapter_DynamicGoodModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener receives the model and its DynamicGoodModelViewHolder after binding.
   */
  MainAllAdapter_DynamicGoodModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$DynamicGoodModel_, MainAllAdapter.DynamicGoodModel.DynamicGoodModelViewHolder> listener);

  MainAllAdapter_DynamicGoodModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$DynamicGoodModel_, MainAllAdapter.DynamicGoodModel.DynamicGoodModelViewHolder> listener);

  MainAllAdapter_DynamicGoodModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the list entry this model renders.
   */
  MainAllAdapter_DynamicGoodModelBuilder data(PersonalListBean.ContentPageBean.ListBean data);

  /**
   * A string passed through to the model unchanged.
   */
  MainAllAdapter_DynamicGoodModelBuilder type(String type);
}
