package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopDetails.bean.DynamicCommentListBean;

/**
 * A builder interface for {@link DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_}
 */
public interface DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder {
  /**
   * @param id model id to set.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder id(long id);

  /**
   * @param id1 first part of the model id to set.
   * @param id2 second part of the model id to set.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder id(long id1, long id2);

  /**
   * @param key model id to set.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder id(CharSequence key);

  /**
   * @param key first part of the model id to set.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder id(CharSequence key,
      long id);

  /**
   * @param key first part of the model id to set.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  /**
   * @param ids parts of the model id to set.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder id(Number... ids);

  /**
   * @param layoutRes layout to use instead of this model's default layout.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder layout(int layoutRes);

  /**
   * Sets the comment bean shown by the row; it takes part in change detection.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder data(
      DynamicCommentListBean.ListBeanX.ListBean data);

  /**
   * Sets the dynamic id stored with the row; two models with different ids are never equal.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder dynamicId(String dynamicId);

  /**
   * Only takes effect when the model is laid out in a grid.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Called after bind; only whether a listener is set affects model equality.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder onBind(
      OnModelBoundListener<DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_, DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener);

  /**
   * Called after unbind; replacing one listener with another is not treated as a model change.
   */
  DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder onUnbind(
      OnModelUnboundListener<DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_, DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener);
}
