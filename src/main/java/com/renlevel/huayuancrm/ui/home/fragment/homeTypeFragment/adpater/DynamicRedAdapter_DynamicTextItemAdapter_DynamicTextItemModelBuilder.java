/*
 * Chained setters for a text item model that holds a data string and a split string. Each setter
 * returns the builder, so the model can be configured in one expression.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder {
  /**
   * The id overloads give the model a stable id from numbers, strings or both. Strings are hashed
   * and multiple parts are combined, and ids must stay distinct within one list.
   */
  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence id);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(Number... ids);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id1, long id2);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key,
      long id);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key1,
      CharSequence... key);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder data(String data);

  /**
   * Sets split, a second string stored beside data.
   */
  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder split(String split);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder layout(int layoutRes);

  /**
   * Called after the model is bound to its view holder, with both passed in; onUnbind is the
   * matching call when the view is released.
   */
  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onBind(
      OnModelBoundListener<DynamicRedAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, DynamicRedAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> listener);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onUnbind(
      OnModelUnboundListener<DynamicRedAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, DynamicRedAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> listener);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
