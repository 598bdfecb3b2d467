/*
 * Declares the chained setters for the Item2 text model, whose data is a single String, along with
 * the Epoxy id forms, layout, span size, and bind and unbind callbacks. Each method returns the
 * builder so that calls can be chained.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * Generated file. Do not modify! 
 */
public interface DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder {
  /**
   * Takes only a String, unlike the sibling builders whose data setters take beans.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder data(String data);

  /**
   * The id overloads build the Epoxy id from a long, several numbers, two longs, a string, several
   * strings, or a string plus a long.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(long id);

  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(Number... ids);

  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(long id1, long id2);

  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key);

  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key,
      long id);

  /**
   * layout replaces the model's default layout resource, and spanSizeOverride supplies a callback
   * that sets its span in a grid.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder layout(
      int layoutRes);

  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The callback types name the Item2 model subclass and its holder, so a listener receives that
   * exact model and holder.
   */
  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder onBind(
      OnModelBoundListener<DynamicTextAdapter$DynamicTextItemAdapter$DynamicTextItem2Model_, DynamicTextAdapter.DynamicTextItemAdapter.DynamicTextItem2Model.DynamicTextModelItemViewHolder> listener);

  DynamicTextAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder onUnbind(
      OnModelUnboundListener<DynamicTextAdapter$DynamicTextItemAdapter$DynamicTextItem2Model_, DynamicTextAdapter.DynamicTextItemAdapter.DynamicTextItem2Model.DynamicTextModelItemViewHolder> listener);
}
