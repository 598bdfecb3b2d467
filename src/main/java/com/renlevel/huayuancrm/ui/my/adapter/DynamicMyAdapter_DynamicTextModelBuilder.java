/*
 * Declares the chained setters used to build a DynamicMyAdapter.DynamicTextModel, and every method
 * returns the builder so calls can be strung together. The id overloads give the model its Epoxy
 * identity from text, numbers or key pairs. postion and data fill the model's own fields. layout,
 * span size and the bind and unbind listeners tune how Epoxy shows the model.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

/**
 * A Builder for creating instances of {@link DynamicMyAdapter.DynamicTextModel}.
 */
public interface DynamicMyAdapter_DynamicTextModelBuilder {
  DynamicMyAdapter_DynamicTextModelBuilder id(CharSequence key);

  DynamicMyAdapter_DynamicTextModelBuilder id(CharSequence key, long secondaryKey);

  DynamicMyAdapter_DynamicTextModelBuilder id(Number... keys);

  DynamicMyAdapter_DynamicTextModelBuilder id(long id);

  DynamicMyAdapter_DynamicTextModelBuilder id(long id1, long id2);

  DynamicMyAdapter_DynamicTextModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DynamicMyAdapter_DynamicTextModelBuilder postion(int postion);

  DynamicMyAdapter_DynamicTextModelBuilder data(DynamicsMainBean data);

  DynamicMyAdapter_DynamicTextModelBuilder layout(int layoutRes);

  DynamicMyAdapter_DynamicTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The bound and unbound listeners are typed on DynamicMyAdapter$DynamicTextModel_ and its
   * DynamicTextModelViewHolder, so they receive that model and that holder.
   */
  DynamicMyAdapter_DynamicTextModelBuilder onBind(
      OnModelBoundListener<DynamicMyAdapter$DynamicTextModel_, DynamicMyAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);

  DynamicMyAdapter_DynamicTextModelBuilder onUnbind(
      OnModelUnboundListener<DynamicMyAdapter$DynamicTextModel_, DynamicMyAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);
}
