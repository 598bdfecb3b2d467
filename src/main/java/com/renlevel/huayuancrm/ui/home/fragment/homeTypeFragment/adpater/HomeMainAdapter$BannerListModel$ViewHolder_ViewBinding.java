/*
 * Binds the banner list row's holder to its views: the constructor finds the Banner with id banne
 * inside the item view and stores it in the holder's banner field, and unbind clears it again.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.youth.banner.Banner;

public class HomeMainAdapter$BannerListModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeMainAdapter.BannerListModel.ViewHolder target;

  public HomeMainAdapter$BannerListModel$ViewHolder_ViewBinding(
      HomeMainAdapter.BannerListModel.ViewHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banne, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeMainAdapter.BannerListModel.ViewHolder target = this.target;
    // Nulling target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
