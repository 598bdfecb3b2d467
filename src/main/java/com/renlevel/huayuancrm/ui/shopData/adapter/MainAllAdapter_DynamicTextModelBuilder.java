/*
 * Declares the chainable configuration calls for an Epoxy model of type
 * MainAllAdapter$DynamicTextModel_. The model takes a DynamicsMainBean as its data, plus a types
 * string and an int postion. Each call returns the builder, so a caller can set data, id, layout
 * and listeners in one expression.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

public interface MainAllAdapter_DynamicTextModelBuilder {
  MainAllAdapter_DynamicTextModelBuilder data(DynamicsMainBean data);

  MainAllAdapter_DynamicTextModelBuilder types(String types);

  /**
   * The setter is spelled postion, so callers must use that exact name.
   */
  MainAllAdapter_DynamicTextModelBuilder postion(int postion);

  MainAllAdapter_DynamicTextModelBuilder id(long id);

  MainAllAdapter_DynamicTextModelBuilder id(long id1, long id2);

  MainAllAdapter_DynamicTextModelBuilder id(CharSequence key);

  MainAllAdapter_DynamicTextModelBuilder id(CharSequence key, long id);

  MainAllAdapter_DynamicTextModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MainAllAdapter_DynamicTextModelBuilder id(Number... ids);

  MainAllAdapter_DynamicTextModelBuilder layout(@LayoutRes int layoutRes);

  MainAllAdapter_DynamicTextModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MainAllAdapter_DynamicTextModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$DynamicTextModel_, MainAllAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);

  MainAllAdapter_DynamicTextModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$DynamicTextModel_, MainAllAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);
}
