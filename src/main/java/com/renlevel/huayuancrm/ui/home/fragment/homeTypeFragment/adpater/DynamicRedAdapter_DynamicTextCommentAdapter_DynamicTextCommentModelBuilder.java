/*
 * Chained setters for the comment model in the dynamic-text comment list. Each call sets one
 * property and returns the same builder, so a model can be described in one expression covering
 * id, data, dynamicId, userSelfFlag, and optional layout, bind and span settings.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

public interface DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder {
  /**
   * The id overloads give the model its stable id from a number, a string or a mix of parts.
   * Models in one list need distinct ids so Epoxy's diffing can tell them apart.
   */
  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence id);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(Number... ids);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id1, long id2);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key,
      long id);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key1,
      CharSequence... key);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder data(
      DynamicsMainBean.CommentListBean data);

  /**
   * Sets dynamicId as a string, stored beside the comment data.
   */
  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder dynamicId(
      String dynamicId);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder userSelfFlag(
      int userSelfFlag);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder layout(int layoutRes);

  /**
   * The listener runs after this model binds to its view holder; onUnbind's listener runs when the
   * model is released from it.
   */
  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onBind(
      OnModelBoundListener<DynamicRedAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicRedAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener);

  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onUnbind(
      OnModelUnboundListener<DynamicRedAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicRedAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener);

  /**
   * The callback decides how many grid columns the model spans.
   */
  DynamicRedAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
