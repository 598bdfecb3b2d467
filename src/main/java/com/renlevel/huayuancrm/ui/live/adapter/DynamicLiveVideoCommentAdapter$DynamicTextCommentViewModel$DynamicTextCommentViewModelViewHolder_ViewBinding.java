/*
 * Binds the four views of one comment row to a view holder and later releases them. The
 * constructor looks up each view under the given root and stores it in the holder's fields;
 * unbind() sets those fields back to null and may run only once for each binding.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel$DynamicTextCommentViewModelViewHolder_ViewBinding implements Unbinder {
  private DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder target;

  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel$DynamicTextCommentViewModelViewHolder_ViewBinding(DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and checks its class. A missing view, or a
    // view of another class, makes the constructor throw, and the message names the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.userLogo, "field 'userLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_value = null;
    target.createTime = null;
    target.userLogo = null;
  }
}
