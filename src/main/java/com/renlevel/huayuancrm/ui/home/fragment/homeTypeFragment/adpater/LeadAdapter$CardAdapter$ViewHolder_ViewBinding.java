/*
 * Links a card cell's holder to its image view at construction and detaches it on unbind. The
 * lookup throws if the layout has no such view.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LeadAdapter$CardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeadAdapter.CardAdapter.ViewHolder target;

  public LeadAdapter$CardAdapter$ViewHolder_ViewBinding(LeadAdapter.CardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.im_msg_content = Utils.findRequiredViewAsType(source, R.id.im_msg_content, "field 'im_msg_content'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeadAdapter.CardAdapter.ViewHolder target = this.target;
    // The target is nulled below, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_msg_content = null;
  }
}
