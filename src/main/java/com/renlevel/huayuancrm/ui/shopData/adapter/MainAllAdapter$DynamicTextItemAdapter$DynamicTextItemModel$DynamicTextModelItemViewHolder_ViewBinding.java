/*
 * Connects the image field of the dynamic-text model's item holder to the row layout when the
 * binding is built. A single later unbind releases it, and unbind must not be called twice.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the one bound view by id in the inflated view of
 * DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder and clears it again on unbind.
 */
public class MainAllAdapter$DynamicTextItemAdapter$DynamicTextItemModel$DynamicTextModelItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, kept only so unbind can clear it. Null marks bindings that are already gone.
   */
  private MainAllAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder target;

  public MainAllAdapter$DynamicTextItemAdapter$DynamicTextItemModel$DynamicTextModelItemViewHolder_ViewBinding(MainAllAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MainAllAdapter.DynamicTextItemAdapter.DynamicTextItemModel.DynamicTextModelItemViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field leaves the holder with no view of this row.
    target.image = null;
  }
}
