/*
 * Connects a comment row's view holder to its layout with ButterKnife. The constructor finds the
 * name and value TextViews in the row view by id and stores them on the holder.
 * findRequiredViewAsType fails with a message naming the field if a view is missing. unbind nulls
 * both fields and the stored target, so a second unbind throws.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel$DynamicTextCommentModelViewHolder_ViewBinding implements Unbinder {
  private DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target;

  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel$DynamicTextCommentModelViewHolder_ViewBinding(DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_value = null;
  }
}
