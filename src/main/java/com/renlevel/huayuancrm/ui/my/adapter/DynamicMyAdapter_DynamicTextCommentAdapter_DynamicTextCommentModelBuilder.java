/*
 * Chainable setter interface for the generated dynamic text comment model. Besides the common bind
 * and unbind listener, id, layout and span methods, it exposes two attributes: dynamicId as a
 * String and data as a comment list entry. Every method returns the builder, so a chain such as id
 * then dynamicId then data configures one model in a single expression.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

/**
 * A {@link DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel} which uses a
 * Kotlin type-safe Builder for setting attributes
 *
 */
public interface DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder {
  /**
   * The listener types name the generated model class and its holder, so a listener passed here
   * receives that concrete model and holder when the row is bound.
   */
  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onBind(
      OnModelBoundListener<DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> onModelBoundListener);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onUnbind(
      OnModelUnboundListener<DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> onModelUnboundListener);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder dynamicId(
      String dynamicId);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder data(
      DynamicsMainBean.CommentListBean data);

  /**
   * The id overloads build the id from numbers, text keys or a mix; Epoxy uses it to match models
   * between updates.
   */
  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id1, long id2);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key,
      long id);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(Number... ids);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder layout(int layoutRes);

  DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
