package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

/**
 * A builder interface for {@link DynamicTextAdapter$DynamicTextModel_}
 */
public interface DynamicTextAdapter_DynamicTextModelBuilder {
  /**
   * @param id model id to set.
   */
  DynamicTextAdapter_DynamicTextModelBuilder id(long id);

  /**
   * @param id1 first part of the model id to set.
   * @param id2 second part of the model id to set.
   */
  DynamicTextAdapter_DynamicTextModelBuilder id(long id1, long id2);

  /**
   * @param key model id to set.
   */
  DynamicTextAdapter_DynamicTextModelBuilder id(CharSequence key);

  /**
   * @param key first part of the model id to set.
   */
  DynamicTextAdapter_DynamicTextModelBuilder id(CharSequence key, long id);

  /**
   * @param key first part of the model id to set.
   */
  DynamicTextAdapter_DynamicTextModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  /**
   * @param ids parts of the model id to set.
   */
  DynamicTextAdapter_DynamicTextModelBuilder id(Number... ids);

  /**
   * @param layoutRes layout to use instead of this model's default layout.
   */
  DynamicTextAdapter_DynamicTextModelBuilder layout(int layoutRes);

  /**
   * Sets the DynamicsMainBean shown by this model; equality of the model depends on this bean's
   * equals.
   */
  DynamicTextAdapter_DynamicTextModelBuilder data(DynamicsMainBean data);

  /**
   * Sets the postion attribute under that spelling, which every caller must use as written.
   */
  DynamicTextAdapter_DynamicTextModelBuilder postion(int postion);

  /**
   * Span override used only when the model is laid out in a grid.
   */
  DynamicTextAdapter_DynamicTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Listener called after bind with the model, its holder and the adapter position.
   */
  DynamicTextAdapter_DynamicTextModelBuilder onBind(
      OnModelBoundListener<DynamicTextAdapter$DynamicTextModel_, DynamicTextAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);

  /**
   * Listener called after the model has been unbound from its holder.
   */
  DynamicTextAdapter_DynamicTextModelBuilder onUnbind(
      OnModelUnboundListener<DynamicTextAdapter$DynamicTextModel_, DynamicTextAdapter.DynamicTextModel.DynamicTextModelViewHolder> listener);
}
