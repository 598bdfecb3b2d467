/*
 * Declares the chained setup calls for an Epoxy model that shows one
 * DynamicsMainBean.CommentListBean, together with a dynamicId string and an int userSelfFlag. Each
 * setter returns the builder, so id, layout, bind hooks, span size and the three data values can
 * be set in one chain. Epoxy uses the id to match this comment model across list updates.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

public interface MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder {
  /**
   * The id overloads accept numbers, strings or both and reduce them to the single id Epoxy
   * compares.
   */
  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id);

  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(long id1, long id2);

  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key);

  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key, long id2);

  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder id(Number... keys);

  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder layout(
      @LayoutRes int layoutRes);

  /**
   * The listener receives the model and its DynamicTextCommentModelViewHolder after binding;
   * onUnbind is the matching hook for unbinding.
   */
  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, MainAllAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener);

  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, MainAllAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener);

  /**
   * In a grid, the callback can override how many spans the comment row takes.
   */
  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * A string id set on the model alongside the comment data.
   */
  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder dynamicId(String dynamicId);

  /**
   * Sets the comment entry this model renders.
   */
  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder data(DynamicsMainBean.CommentListBean data);

  /**
   * An int flag set on the model as given.
   */
  MainAllAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder userSelfFlag(int userSelfFlag);
}
