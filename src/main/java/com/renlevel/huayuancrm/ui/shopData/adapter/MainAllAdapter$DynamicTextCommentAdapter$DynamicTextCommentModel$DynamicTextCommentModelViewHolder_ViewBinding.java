/*
 * Connects a comment row holder of MainAllAdapter's comment adapter to its layout: the constructor
 * finds the text, logo, name and time views under source and stores them in the holder's fields of
 * the same name. unbind clears those four fields again, and target, the only state, is cleared by
 * the first unbind.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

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
public class MainAllAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel$DynamicTextCommentModelViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose four fields are filled; kept for unbind.
   */
  private MainAllAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target;

  public MainAllAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel$DynamicTextCommentModelViewHolder_ViewBinding(MainAllAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    // Lookups read only source, so their order does not affect the result.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MainAllAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after this binding has dropped its own link to the
    // holder.
    this.target = null;

    // The four fields set in the constructor are reset, so the holder no longer refers to those
    // views.
    target.tv_value = null;
    target.companyLogo = null;
    target.tv_name = null;
    target.tv_time = null;
  }
}
