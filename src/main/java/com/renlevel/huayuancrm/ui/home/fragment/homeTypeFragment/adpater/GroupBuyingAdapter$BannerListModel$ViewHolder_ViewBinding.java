/*
 * Finds the banner view in a BannerListModel row and stores it on that row's holder, then drops
 * the reference again on unbind.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.youth.banner.Banner;

public class GroupBuyingAdapter$BannerListModel$ViewHolder_ViewBinding implements Unbinder {
  private GroupBuyingAdapter.BannerListModel.ViewHolder target;

  public GroupBuyingAdapter$BannerListModel$ViewHolder_ViewBinding(GroupBuyingAdapter.BannerListModel.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming field 'banner' when the row has no Banner with id banne.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banne, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    GroupBuyingAdapter.BannerListModel.ViewHolder target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
