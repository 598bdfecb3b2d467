/*
 * Builder-style interface listing the chainable setters of the generated comment model: bind and
 * unbind listeners, the listBean row data, id overloads, layout and span size override. Every
 * method returns the builder, and the generated model class implements it by narrowing those
 * returns to its own type.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.UserCommentBean;

/**
 * A {@link CommentAdapter.CommentModel} which uses a Kotlin type-safe Builder for
 * setting attributes
 *
 */
public interface CommentAdapter_CommentModelBuilder {
  CommentAdapter_CommentModelBuilder onBind(
      OnModelBoundListener<CommentAdapter$CommentModel_, CommentAdapter.CommentModel.ViewHolder> onModelBoundListener);

  CommentAdapter_CommentModelBuilder onUnbind(
      OnModelUnboundListener<CommentAdapter$CommentModel_, CommentAdapter.CommentModel.ViewHolder> onModelUnboundListener);

  /**
   * Sets the single comment entry that the row displays.
   */
  CommentAdapter_CommentModelBuilder listBean(UserCommentBean.CommentPageBean.ListBean listBean);

  CommentAdapter_CommentModelBuilder id(long id);

  CommentAdapter_CommentModelBuilder id(long id1, long id2);

  CommentAdapter_CommentModelBuilder id(CharSequence key);

  CommentAdapter_CommentModelBuilder id(CharSequence key, long id);

  CommentAdapter_CommentModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CommentAdapter_CommentModelBuilder id(Number... ids);

  CommentAdapter_CommentModelBuilder layout(int layoutRes);

  CommentAdapter_CommentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
