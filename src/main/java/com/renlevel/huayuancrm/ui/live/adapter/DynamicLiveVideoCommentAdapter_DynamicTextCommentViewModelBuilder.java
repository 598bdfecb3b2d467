package com.renlevel.huayuancrm.ui.live.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.live.bean.LiveCommentListBean;

/**
 * Builder for creating {@link DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel} instances with a chained syntax
 */
public interface DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder {
  /**
   * Add a model to be built by this builder
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder id(long id);

  /**
   * Add a model to be built by this builder
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder id(Number... ids);

  /**
   * Add a model to be built by this builder
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder id(long id1, long id2);

  /**
   * Add a model to be built by this builder
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder id(CharSequence key);

  /**
   * Add a model to be built by this builder
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder id(CharSequence key,
      CharSequence... keys);

  /**
   * Add a model to be built by this builder
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder id(CharSequence key, long id);

  /**
   * 评论内容 LayoutRes default value: {@link com.renlevel.huayuancrm.R.layout#item_dynamic_text_item_comment_view}
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder layout(
      int layoutRes);

  /**
   * Set an OnModelBoundListener that will be invoked when a model has been bound to a view.
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder onBind(
      OnModelBoundListener<DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_, DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener);

  /**
   * Set an OnModelUnboundListener that will be invoked when a model has been unbound from a view.
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder onUnbind(
      OnModelUnboundListener<DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_, DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener);

  /**
   *
   * @param spanSizeCallback A callback that will return the span size for this model when used in a {@linkplain com.airbnb.epoxy.EpoxyModelGroup model group} in a grid.
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the comment bean shown by the row. It must not be null when bound, because bind reads it
   * directly.
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder data(
      LiveCommentListBean.ComentPageBean.ListBean data);

  /**
   * Sets the id of the dynamic the comment belongs to. bind does not read this value.
   */
  DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder dynamicId(String dynamicId);
}
