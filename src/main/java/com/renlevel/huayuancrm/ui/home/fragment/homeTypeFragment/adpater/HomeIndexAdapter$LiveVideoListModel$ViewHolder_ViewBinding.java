/*
 * Links the live-video row holder to its layout through ButterKnife's Unbinder contract. The
 * constructor resolves both views from source at once into the holder's fields and keeps the
 * holder in target. unbind() nulls target and then both fields, which allows exactly one unbind
 * after construction.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the 2 bound views by id in the inflated view of LiveVideoListModel.ViewHolder and clears
 * them again on unbind.
 */
public class HomeIndexAdapter$LiveVideoListModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter.LiveVideoListModel.ViewHolder target;

  public HomeIndexAdapter$LiveVideoListModel$ViewHolder_ViewBinding(HomeIndexAdapter.LiveVideoListModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched as plain View, not ImageView, so only the id's presence is required and not its
    // widget type.
    target.image_index_video = Utils.findRequiredView(source, R.id.image_index_video, "field 'image_index_video'");
  }

  @Override
  public void unbind() {
    HomeIndexAdapter.LiveVideoListModel.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.image_index_video = null;
  }
}
