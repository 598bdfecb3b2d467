/*
 * Binds the title view of a RoomsTitleModel.ViewHolder: the constructor stores the holder and
 * fills its tvTitle field from the source view, and unbind later sets that field back to null. The
 * stored target is the only state and marks whether unbinding has happened.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Finds the one bound view by id in the inflated view of RoomsTitleModel.ViewHolder and clears it
 * again on unbind.
 */
public class LiveMyAdapter$RoomsTitleModel$ViewHolder_ViewBinding implements Unbinder {
  private LiveMyAdapter.RoomsTitleModel.ViewHolder target;

  public LiveMyAdapter$RoomsTitleModel$ViewHolder_ViewBinding(LiveMyAdapter.RoomsTitleModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.player.R.id.tv_title, "field 'tvTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveMyAdapter.RoomsTitleModel.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the holder's reference to the view.
    target.tvTitle = null;
  }
}
