/*
 * Wires the widgets of a live screen into the fields of a LiveActivity and later releases them,
 * working as a ButterKnife Unbinder. One constructor takes the activity's decor view as the root
 * to search. The other looks up each widget by resource id under that root and stores it in the
 * matching field. unbind() drops the stored reference to the activity and sets every bound field
 * to null, so it can run only once per binding.
 */
package com.renlevel.huayuancrm.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anbetter.danmuku.DanMuView;
import com.king.view.flutteringlayout.FlutteringLayout;
import com.renlevel.huayuancrm.R;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it becomes null after unbind(), which is how a
   * second unbind is detected.
   */
  private LiveActivity target;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Searches the whole window, so the activity's layout must already be set; otherwise each
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding stops at the first widget that is missing or of the wrong type, so the fields before
   * it stay set and those after it stay unset.
   */
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id has no view under source
    // or the view cannot be cast to the given class.
    target.live_message_recycler = Utils.findRequiredViewAsType(source, R.id.live_message_recycler, "field 'live_message_recycler'", RecyclerView.class);
    target.fruitRecyclerView = Utils.findRequiredViewAsType(source, R.id.fruitRecyclerView, "field 'fruitRecyclerView'", RecyclerView.class);
    target.btn_start_message = Utils.findRequiredViewAsType(source, R.id.btn_start_message, "field 'btn_start_message'", TextView.class);
    target.mDanMuContainerBroadcast = Utils.findRequiredViewAsType(source, R.id.danmaku_container_broadcast, "field 'mDanMuContainerBroadcast'", DanMuView.class);
    target.image_live_shop = Utils.findRequiredViewAsType(source, R.id.image_live_shop, "field 'image_live_shop'", ImageView.class);
    target.image_live_or = Utils.findRequiredViewAsType(source, R.id.image_live_or, "field 'image_live_or'", ImageView.class);
    target.image_live_finish = Utils.findRequiredViewAsType(source, R.id.image_live_finish, "field 'image_live_finish'", ImageView.class);
    target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.flutteringLayout, "field 'flutteringLayout'", FlutteringLayout.class);
    target.lin_new_message_live = Utils.findRequiredViewAsType(source, R.id.lin_new_message_live, "field 'lin_new_message_live'", LinearLayout.class);
    target.lin_open_live = Utils.findRequiredViewAsType(source, R.id.lin_open_live, "field 'lin_open_live'", LinearLayout.class);
    target.lin_item_top = Utils.findRequiredViewAsType(source, R.id.lin_item_top, "field 'lin_item_top'", LinearLayout.class);
    target.rel_live = Utils.findRequiredViewAsType(source, R.id.rel_live, "field 'rel_live'", RelativeLayout.class);
    target.rel_live_open = Utils.findRequiredViewAsType(source, R.id.rel_live_open, "field 'rel_live_open'", RelativeLayout.class);
    target.image_header_company = Utils.findRequiredViewAsType(source, R.id.image_header_company, "field 'image_header_company'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewerNum, "field 'viewerNum'", TextView.class);
    target.tv_videoQuality = Utils.findRequiredViewAsType(source, R.id.tv_videoQuality, "field 'tv_videoQuality'", TextView.class);
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.companyLevel, "field 'companyLevel'", RatingBar.class);
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.hasZkgx, "field 'hasZkgx'", ImageView.class);
    // These four fields receive a plain View with no cast, so any widget type in the layout
    // satisfies them.
    target.lin_rotate = Utils.findRequiredView(source, R.id.lin_rotate, "field 'lin_rotate'");
    target.lin_videoQuality = Utils.findRequiredView(source, R.id.lin_videoQuality, "field 'lin_videoQuality'");
    target.lin_item_rotate = Utils.findRequiredView(source, R.id.lin_item_rotate, "field 'lin_item_rotate'");
    target.tv_finish = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // Guards against calling unbind twice: the first call nulls this.target, so the second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Clearing each field keeps the activity's references from holding the view tree in memory
    // after unbinding.
    target.live_message_recycler = null;
    target.fruitRecyclerView = null;
    target.btn_start_message = null;
    target.mDanMuContainerBroadcast = null;
    target.image_live_shop = null;
    target.image_live_or = null;
    target.image_live_finish = null;
    target.flutteringLayout = null;
    target.lin_new_message_live = null;
    target.lin_open_live = null;
    target.lin_item_top = null;
    target.rel_live = null;
    target.rel_live_open = null;
    target.image_header_company = null;
    target.companyName = null;
    target.viewerNum = null;
    target.tv_videoQuality = null;
    target.companyLevel = null;
    target.hasZkgx = null;
    target.lin_rotate = null;
    target.lin_videoQuality = null;
    target.lin_item_rotate = null;
    target.tv_finish = null;
  }
}
