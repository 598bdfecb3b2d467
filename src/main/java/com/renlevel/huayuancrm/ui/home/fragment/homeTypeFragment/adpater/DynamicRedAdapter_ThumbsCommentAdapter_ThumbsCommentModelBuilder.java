/*
 * Chained setters for a model built from one ThumbsImgListBean. Each setter returns the builder,
 * so id, data, layout and listeners chain in one expression.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

public interface DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder {
  /**
   * The id overloads set the stable id Epoxy uses to match this model across updates. Strings are
   * hashed and multiple parts are combined into one id.
   */
  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(long id);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(CharSequence id);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(Number... ids);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(long id1, long id2);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(CharSequence key, long id);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(CharSequence key1,
      CharSequence... key);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder data(
      DynamicsMainBean.ThumbsImgListBean data);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder layout(int layoutRes);

  /**
   * The holder type here is DynamicTextCommentModelViewHolder nested in ThumbsCommentModel, so
   * listeners receive that holder.
   */
  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder onBind(
      OnModelBoundListener<DynamicRedAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, DynamicRedAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> listener);

  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder onUnbind(
      OnModelUnboundListener<DynamicRedAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, DynamicRedAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> listener);

  /**
   * The callback sets the number of grid columns this model spans.
   */
  DynamicRedAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
