/*
 * Chainable setter interface for the generated dynamic text item model. Its two attributes, data
 * and list, are both Strings. The remaining methods set bind and unbind listeners, id, layout and
 * span size override, and each returns the builder so calls chain.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A {@link DynamicMyAdapter.DynamicTextItemAdapter.DynamicTextItemModel} which uses a Kotlin
 * type-safe Builder for setting attributes
 *
 */
public interface DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder {
  /**
   * onBind and onUnbind take listeners typed to the generated item model and its holder, so they
   * receive that model instance and holder when a row is bound or unbound.
   */
  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onBind(
      OnModelBoundListener<DynamicMyAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, DynamicMyAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> onModelBoundListener);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onUnbind(
      OnModelUnboundListener<DynamicMyAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, DynamicMyAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> onModelUnboundListener);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder data(String data);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder list(String list);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id1, long id2);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key,
      long id);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(Number... ids);

  /**
   * layout replaces the model's default layout resource, and spanSizeOverride lets a grid give
   * this row its own span.
   */
  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder layout(int layoutRes);

  DynamicMyAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
