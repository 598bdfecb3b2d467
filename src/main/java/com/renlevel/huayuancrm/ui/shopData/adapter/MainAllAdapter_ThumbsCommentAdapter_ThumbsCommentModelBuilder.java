/*
 * Declares chainable setters for an Epoxy model of type
 * MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ that holds one ThumbsImgListBean from
 * DynamicsMainBean. Each call returns the builder. The onBind and onUnbind listeners are typed
 * with DynamicTextCommentModelViewHolder, so callers must use that holder type even though its
 * name differs from the model's.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

public interface MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder {
  /**
   * The data is a single element of the thumbs list nested in DynamicsMainBean, not the whole
   * bean.
   */
  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder data(
      DynamicsMainBean.ThumbsImgListBean data);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(long id);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(long id1, long id2);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(CharSequence key);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(CharSequence key, long id);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder id(Number... ids);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder layout(
      @LayoutRes int layoutRes);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * onBind listeners run when the model is attached to a view holder, and onUnbind listeners run
   * when it is released. Each receives the model and that holder.
   */
  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder onBind(
      OnModelBoundListener<MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> listener);

  MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder onUnbind(
      OnModelUnboundListener<MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> listener);
}
