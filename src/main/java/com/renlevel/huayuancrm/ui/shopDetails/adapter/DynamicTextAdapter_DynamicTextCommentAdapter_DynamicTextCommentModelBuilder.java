/*
 * Declares the chained setters for the comment model: a comment bean, a dynamicId string, the
 * Epoxy id forms, layout, span size, and bind and unbind callbacks. Each method returns this
 * builder type so that calls can be chained.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

/**
 * Generated file. Do not modify! 
 */
public interface DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder {
  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder data(
      DynamicsMainBean.CommentListBean data);

  /**
   * dynamicId is a String set apart from the comment bean, so a model carries both the comment and
   * that id.
   */
  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder dynamicId(
      String dynamicId);

  /**
   * The id overloads build the Epoxy id from a long, several numbers, two longs, a string, several
   * strings, or a string plus a long.
   */
  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(Number... ids);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id1,
      long id2);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(
      CharSequence key);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(
      CharSequence key, CharSequence... otherKeys);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key,
      long id);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder layout(
      int layoutRes);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The callback types name the comment model subclass and its holder, so a listener receives that
   * exact model and holder.
   */
  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onBind(
      OnModelBoundListener<DynamicTextAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicTextAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener);

  DynamicTextAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onUnbind(
      OnModelUnboundListener<DynamicTextAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicTextAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener);
}
