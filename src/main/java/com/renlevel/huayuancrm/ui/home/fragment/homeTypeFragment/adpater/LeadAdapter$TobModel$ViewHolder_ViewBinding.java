/*
 * Links a TobModel row holder to its layout through ButterKnife's Unbinder contract. The
 * constructor resolves five TextViews from source immediately into the holder and keeps the holder
 * in target, while unbind() nulls target and then those fields, so it can succeed once. Its
 * lookups mirror the ListIndexModel holder binding line for line, so renaming one of the shared
 * ids affects both bindings.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the 5 bound views by id in the inflated view of TobModel.ViewHolder and clears them again
 * on unbind.
 */
public class LeadAdapter$TobModel$ViewHolder_ViewBinding implements Unbinder {
  private LeadAdapter.TobModel.ViewHolder target;

  public LeadAdapter$TobModel$ViewHolder_ViewBinding(LeadAdapter.TobModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
    target.titleBanner = Utils.findRequiredViewAsType(source, R.id.title_banner, "field 'titleBanner'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the null check so that the same reference is both tested and used
    // for clearing.
    LeadAdapter.TobModel.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
    target.type = null;
    target.top = null;
    target.titleBanner = null;
    target.time = null;
  }
}
