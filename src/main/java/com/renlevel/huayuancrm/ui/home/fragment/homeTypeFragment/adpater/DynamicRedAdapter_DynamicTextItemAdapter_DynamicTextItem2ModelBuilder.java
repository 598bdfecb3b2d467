/*
 * Chained setters for a text item model that carries a single string. Each call returns the
 * builder, so id, data, layout and listeners can be set in one expression.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder {
  /**
   * Each id overload produces the stable id Epoxy uses to match this model between list updates.
   * The key forms hash their strings, and the multi-argument forms combine their parts into one
   * id.
   */
  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(long id);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence id);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(Number... ids);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(long id1, long id2);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key,
      long id);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key1,
      CharSequence... key);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder data(String data);

  /**
   * Replaces the model's default layout resource.
   */
  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder layout(int layoutRes);

  /**
   * Both listeners receive this model together with its DynamicTextModelItemViewHolder.
   */
  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder onBind(
      OnModelBoundListener<DynamicRedAdapter$DynamicTextItemAdapter$DynamicTextItem2Model_, DynamicRedAdapter.DynamicTextItemAdapter.DynamicTextItem2Model.DynamicTextModelItemViewHolder> listener);

  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder onUnbind(
      OnModelUnboundListener<DynamicRedAdapter$DynamicTextItemAdapter$DynamicTextItem2Model_, DynamicRedAdapter.DynamicTextItemAdapter.DynamicTextItem2Model.DynamicTextModelItemViewHolder> listener);

  /**
   * Sets the grid span for this model instead of the default.
   */
  DynamicRedAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
