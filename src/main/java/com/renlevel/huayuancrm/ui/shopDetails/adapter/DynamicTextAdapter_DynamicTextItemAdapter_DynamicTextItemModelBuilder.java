package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A builder interface for {@link DynamicTextAdapter$DynamicTextItemAdapter$DynamicTextItemModel_}
 */
public interface DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder {
  /**
   * @param id model id to set.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id);

  /**
   * @param id1 first part of the model id to set.
   * @param id2 second part of the model id to set.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(long id1, long id2);

  /**
   * @param key model id to set.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key);

  /**
   * @param key first part of the model id to set.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key,
      long id);

  /**
   * @param key first part of the model id to set.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  /**
   * @param ids parts of the model id to set.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder id(Number... ids);

  /**
   * @param layoutRes layout to use instead of this model's default layout.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder layout(
      int layoutRes);

  /**
   * Sets the data attribute; the value takes part in the generated model's equals and hashCode, so
   * changing it makes the model count as changed.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder data(String data);

  /**
   * Sets the list attribute, a plain String; like data, it is compared when deciding whether the
   * model changed.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder list(String list);

  /**
   * Overrides how many grid columns this model spans; the callback is consulted only when the
   * model sits in a grid layout.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener runs after the model's own bind, once the view holder is filled.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onBind(
      OnModelBoundListener<DynamicTextAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, DynamicTextAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> listener);

  /**
   * The listener runs after the model's own unbind has released the holder.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItemModelBuilder onUnbind(
      OnModelUnboundListener<DynamicTextAdapter$DynamicTextItemAdapter$DynamicTextItemModel_, DynamicTextAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder> listener);
}
