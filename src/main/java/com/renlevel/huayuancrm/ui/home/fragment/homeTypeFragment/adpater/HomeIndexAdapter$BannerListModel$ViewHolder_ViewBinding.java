/*
 * Binds the banner view of a banner-list row to its holder and clears it on unbind. A second
 * unbind throws, because the first one nulls the target reference.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.youth.banner.Banner;

public class HomeIndexAdapter$BannerListModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter.BannerListModel.ViewHolder target;

  public HomeIndexAdapter$BannerListModel$ViewHolder_ViewBinding(
      HomeIndexAdapter.BannerListModel.ViewHolder target, View source) {
    this.target = target;

    // The banner comes from the view with id banne. Binding throws if that view is missing or is
    // not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banne, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeIndexAdapter.BannerListModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
