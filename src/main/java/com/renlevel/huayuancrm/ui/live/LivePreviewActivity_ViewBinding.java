/*
 * Binds LivePreviewActivity's annotated view fields to views in its layout and clears them again
 * through unbind(), following ButterKnife's Unbinder contract.
 */
package com.renlevel.huayuancrm.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LivePreviewActivity_ViewBinding implements Unbinder {
  private LivePreviewActivity target;

  /**
   * Looks views up under the window's decor view, so the content layout must already be set.
   */
  public LivePreviewActivity_ViewBinding(LivePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first four fields are checked against their declared layout classes; the last three are
   * fetched as plain View, so only their presence is required. A missing id fails with an
   * exception naming the field.
   */
  public LivePreviewActivity_ViewBinding(LivePreviewActivity target, View source) {
    this.target = target;

    target.lin_open_live = Utils.findRequiredViewAsType(source, R.id.lin_open_live, "field 'lin_open_live'", LinearLayout.class);
    target.lin_item_top = Utils.findRequiredViewAsType(source, R.id.lin_item_top, "field 'lin_item_top'", LinearLayout.class);
    target.rel_live = Utils.findRequiredViewAsType(source, R.id.rel_live, "field 'rel_live'", RelativeLayout.class);
    target.rel_live_open = Utils.findRequiredViewAsType(source, R.id.rel_live_open, "field 'rel_live_open'", RelativeLayout.class);
    target.lin_rotate = Utils.findRequiredView(source, R.id.lin_rotate, "field 'lin_rotate'");
    target.lin_item_rotate = Utils.findRequiredView(source, R.id.lin_item_rotate, "field 'lin_item_rotate'");
    target.tv_finish = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means a second unbind() sees null and throws.
    LivePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_open_live = null;
    target.lin_item_top = null;
    target.rel_live = null;
    target.rel_live_open = null;
    target.lin_rotate = null;
    target.lin_item_rotate = null;
    target.tv_finish = null;
  }
}
