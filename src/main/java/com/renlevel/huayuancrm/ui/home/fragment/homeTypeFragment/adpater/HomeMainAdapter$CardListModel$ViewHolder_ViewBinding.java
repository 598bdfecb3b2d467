/*
 * Fills the card banner row's holder from its item view: the constructor looks up the Banner with
 * id banne, the same id the first banner row uses, and unbind releases it.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.youth.banner.Banner;

public class HomeMainAdapter$CardListModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeMainAdapter.CardListModel.ViewHolder target;

  public HomeMainAdapter$CardListModel$ViewHolder_ViewBinding(
      HomeMainAdapter.CardListModel.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field 'banner' if the layout lacks that id or the view
    // is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banne, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeMainAdapter.CardListModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
