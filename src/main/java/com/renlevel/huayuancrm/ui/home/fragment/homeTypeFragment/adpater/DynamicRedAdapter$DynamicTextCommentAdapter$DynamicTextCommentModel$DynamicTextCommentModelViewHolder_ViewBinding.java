/*
 * ButterKnife binding for one comment row's holder. The constructor fills four view fields of the
 * target from the inflated row. unbind sets those fields back to null and forgets the target. The
 * order is fixed: bind once, then unbind once.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the 4 bound views by id in the inflated view of
 * DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder and clears them again on unbind.
 */
public class DynamicRedAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel$DynamicTextCommentModelViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only from binding until unbind; null afterwards marks the binding as spent.
   */
  private DynamicRedAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target;

  public DynamicRedAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel$DynamicTextCommentModelViewHolder_ViewBinding(DynamicRedAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicRedAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, and the local copy is used below, so the binding
    // counts as spent before its fields change.
    this.target = null;

    // Releasing the views lets the row's views be collected even while the holder object lives on.
    target.tv_value = null;
    target.tv_time = null;
    target.tv_name = null;
    target.companyLogo = null;
  }
}
