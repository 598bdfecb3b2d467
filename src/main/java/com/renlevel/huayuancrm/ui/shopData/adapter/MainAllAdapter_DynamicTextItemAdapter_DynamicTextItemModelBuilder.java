/*
 * Declares the chainable setters that configure an Epoxy model of type
 * MainAllAdapter$DynamicTextItemAdapter$DynamicTextItemModel_. The model takes two String
 * attributes, data and split. The rest are Epoxy's id, layout, span-size and bind-listener calls.
 * Every method returns the same builder type, so the calls can be chained in any order.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder {
  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder data(String data);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder split(String split);

  /**
   * Epoxy diffs models by id, so each model in one list should get a distinct id. The
   * multi-argument overloads fold their values into a single long.
   */
  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id1, long id2);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key,
      long id);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(Number... ids);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder layout(
      @LayoutRes int layoutRes);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * onBind and onUnbind listeners receive both the model and its DynamicTextModelItemViewHolder,
   * so they can reach the row's views when it is bound or released.
   */
  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, MainAllAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> listener);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, MainAllAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> listener);
}
