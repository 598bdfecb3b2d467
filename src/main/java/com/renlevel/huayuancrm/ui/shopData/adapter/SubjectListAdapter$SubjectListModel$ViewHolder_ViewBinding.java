/*
 * Fills the subject banner holder's image field from the inflated row. This happens when
 * SubjectListModel.ViewHolder is bound, and the field is cleared again on a single unbind.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the one bound view by id in the inflated view of SubjectListModel.ViewHolder and clears it
 * again on unbind.
 */
public class SubjectListAdapter$SubjectListModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null on unbind, which blocks a repeated call.
   */
  private SubjectListAdapter.SubjectListModel.ViewHolder target;

  public SubjectListAdapter$SubjectListModel$ViewHolder_ViewBinding(SubjectListAdapter.SubjectListModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectListAdapter.SubjectListModel.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Frees the image view, so the holder no longer reaches into the row.
    target.image = null;
  }
}
