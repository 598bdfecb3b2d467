/*
 * Attaches the icon-list row's indicator, inner list and image to a holder, and detaches them
 * again. unbind works once per instance; after it, the target is null and a further call throws.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeIndexAdapter$IconListModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter.IconListModel.ViewHolder target;

  public HomeIndexAdapter$IconListModel$ViewHolder_ViewBinding(
      HomeIndexAdapter.IconListModel.ViewHolder target, View source) {
    this.target = target;

    // Each view is looked up by the id matching its field. A lookup throws, naming the field, if
    // the view is absent or of another type, so all three views must exist in the row layout for
    // the constructor to finish.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.image_home_sub = Utils.findRequiredViewAsType(source, R.id.image_home_sub, "field 'image_home_sub'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeIndexAdapter.IconListModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.recyclerView = null;
    target.image_home_sub = null;
  }
}
