/*
 * Attaches the single image view of one thumbs-comment item holder through ButterKnife's Unbinder
 * contract. The constructor fetches the view from source on the spot, writes it into the holder
 * and keeps the holder in target. unbind() nulls target before releasing the image field, so it
 * works only once and only after construction.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the one bound view by id in the inflated view of
 * ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder and clears it again on unbind.
 */
public class DynamicRedAdapter$ThumbsCommentAdapter$ThumbsCommentModel$DynamicTextCommentModelViewHolder_ViewBinding implements Unbinder {
  /**
   * Shared by both methods; once it is null, the holder's image field has already been cleared.
   */
  private DynamicRedAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder target;

  public DynamicRedAdapter$ThumbsCommentAdapter$ThumbsCommentModel$DynamicTextCommentModelViewHolder_ViewBinding(DynamicRedAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    DynamicRedAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
