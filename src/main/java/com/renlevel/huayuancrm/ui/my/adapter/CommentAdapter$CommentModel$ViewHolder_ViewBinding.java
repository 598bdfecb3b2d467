/*
 * Binds the six views of a comment-row holder by looking up each id in the source view and casting
 * it to the field's type. unbind nulls those fields and the stored target, so the holder no longer
 * keeps the views alive. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class CommentAdapter$CommentModel$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentModel.ViewHolder target;

  @UiThread
  public CommentAdapter$CommentModel$ViewHolder_ViewBinding(CommentAdapter.CommentModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", ImageView.class);
    target.tvCommentType = Utils.findRequiredViewAsType(source, R.id.tv_comment_type, "field 'tvCommentType'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.imageComment = Utils.findRequiredViewAsType(source, R.id.image_comment, "field 'imageComment'", ImageView.class);
    target.imageCheck = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'imageCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails the check above instead of
    // touching the holder again.
    this.target = null;

    target.companyLogo = null;
    target.tvCommentType = null;
    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.imageComment = null;
    target.imageCheck = null;
  }
}
