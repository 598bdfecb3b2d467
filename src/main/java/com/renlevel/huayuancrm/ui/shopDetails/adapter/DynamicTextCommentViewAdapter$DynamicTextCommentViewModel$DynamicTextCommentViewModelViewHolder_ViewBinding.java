/*
 * Links the four view fields of a comment row holder to views in an inflated row, then clears
 * those links on unbind. The constructor looks up each view by id and casts it to its expected
 * type. unbind nulls the same fields and can succeed only once per binding object.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DynamicTextCommentViewAdapter$DynamicTextCommentViewModel$DynamicTextCommentViewModelViewHolder_ViewBinding implements Unbinder {
  private DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder target;

  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel$DynamicTextCommentViewModelViewHolder_ViewBinding(DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view has a different type;
    // the quoted field name appears in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.userLogo, "field 'userLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_value = null;
    target.createTime = null;
    target.userLogo = null;
  }
}
