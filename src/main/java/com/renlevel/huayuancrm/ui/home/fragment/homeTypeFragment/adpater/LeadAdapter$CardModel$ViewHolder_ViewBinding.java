/*
 * Links a card row's holder to the nested list view in its layout and clears that link on unbind.
 * Construction fails if the view is absent.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LeadAdapter$CardModel$ViewHolder_ViewBinding implements Unbinder {
  private LeadAdapter.CardModel.ViewHolder target;

  public LeadAdapter$CardModel$ViewHolder_ViewBinding(LeadAdapter.CardModel.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeadAdapter.CardModel.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
