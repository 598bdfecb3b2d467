/*
 * Declares the chained setup calls for an Epoxy model whose only data is a String. Each setter
 * returns the builder, so id, layout, bind hooks, span size and text can be set in one expression,
 * and Epoxy tells this model apart from others by its id.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder {
  /**
   * Whether the id overloads take numbers or strings, each gives the model the single id Epoxy
   * compares.
   */
  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(long id);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(long id1, long id2);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key,
      long id2);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder id(Number... keys);

  /**
   * Replaces the model's default layout resource.
   */
  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder layout(
      @LayoutRes int layoutRes);

  /**
   * The listener receives the model and its DynamicTextModelItemViewHolder after binding; onUnbind
   * below is the matching hook for unbinding.
   */
  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$DynamicTextItemAdapter$DynamicTextItem2Model_, MainAllAdapter.DynamicTextItemAdapter.DynamicTextItem2Model.DynamicTextModelItemViewHolder> listener);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$DynamicTextItemAdapter$DynamicTextItem2Model_, MainAllAdapter.DynamicTextItemAdapter.DynamicTextItem2Model.DynamicTextModelItemViewHolder> listener);

  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the string this model renders.
   */
  MainAllAdapter_DynamicTextItemAdapter_DynamicTextItem2ModelBuilder data(String data);
}
