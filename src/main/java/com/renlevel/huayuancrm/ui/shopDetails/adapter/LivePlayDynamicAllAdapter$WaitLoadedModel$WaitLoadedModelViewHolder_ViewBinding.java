/*
 * Looks up the six views of a WaitLoadedModelViewHolder inside an inflated item view, stores them
 * in the holder's fields, and clears those fields again on unbind.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LivePlayDynamicAllAdapter$WaitLoadedModel$WaitLoadedModelViewHolder_ViewBinding implements Unbinder {
  private LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder target;

  public LivePlayDynamicAllAdapter$WaitLoadedModel$WaitLoadedModelViewHolder_ViewBinding(LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws an exception naming the field if source has no view with this id or the
    // view is not of the given class, so the item layout must contain all six ids.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.live_type = Utils.findRequiredViewAsType(source, R.id.live_type, "field 'live_type'", ImageView.class);
    target.im_live_bg = Utils.findRequiredViewAsType(source, R.id.im_live_bg, "field 'im_live_bg'", ImageView.class);
    target.im_header = Utils.findRequiredViewAsType(source, R.id.im_header, "field 'im_header'", ImageView.class);
    target.tv_live_num = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tv_live_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.lin_item = null;
    target.live_type = null;
    target.im_live_bg = null;
    target.im_header = null;
    target.tv_live_num = null;
    target.tv_name = null;
  }
}
