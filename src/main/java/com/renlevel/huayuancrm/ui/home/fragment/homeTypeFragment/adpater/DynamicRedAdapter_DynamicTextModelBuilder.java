/*
 * Chained setters for a model built from one DynamicsMainBean and an int postion. Each setter
 * returns the builder, so the settings chain in one expression.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

public interface DynamicRedAdapter_DynamicTextModelBuilder {
  /**
   * The id overloads give the model a stable id from numbers or strings; distinct ids keep Epoxy's
   * diffing from confusing models.
   */
  DynamicRedAdapter_DynamicTextModelBuilder id(long id);

  DynamicRedAdapter_DynamicTextModelBuilder id(CharSequence id);

  DynamicRedAdapter_DynamicTextModelBuilder id(Number... ids);

  DynamicRedAdapter_DynamicTextModelBuilder id(long id1, long id2);

  DynamicRedAdapter_DynamicTextModelBuilder id(CharSequence key, long id);

  DynamicRedAdapter_DynamicTextModelBuilder id(CharSequence key1, CharSequence... key);

  DynamicRedAdapter_DynamicTextModelBuilder data(DynamicsMainBean data);

  DynamicRedAdapter_DynamicTextModelBuilder postion(int postion);

  DynamicRedAdapter_DynamicTextModelBuilder layout(int layoutRes);

  /**
   * The bind and unbind listeners receive this model along with its DynamicTextModelViewHolder.
   */
  DynamicRedAdapter_DynamicTextModelBuilder onBind(
      OnModelBoundListener<DynamicRedAdapter$DynamicTextModel_, DynamicRedAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);

  DynamicRedAdapter_DynamicTextModelBuilder onUnbind(
      OnModelUnboundListener<DynamicRedAdapter$DynamicTextModel_, DynamicRedAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);

  /**
   * Overrides how many grid columns the model takes.
   */
  DynamicRedAdapter_DynamicTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
