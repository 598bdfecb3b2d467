/*
 * Connects LivePlayActivity's view fields to the views in its layout and later detaches them,
 * using ButterKnife's Unbinder contract. A constructor looks up each view by resource id under a
 * root view and assigns it to the matching activity field. unbind() reverses this by nulling the
 * same fields. The activity's fields stay null until a constructor runs, and unbind() may run only
 * once per binding, since it clears the stored target and throws if called again.
 */
package com.renlevel.huayuancrm.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anbetter.danmuku.DanMuView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.king.view.flutteringlayout.FlutteringLayout;
import com.renlevel.huayuancrm.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() is detected.
   */
  private LivePlayActivity target;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's whole window
   * can be found; the content layout must already be set, or every lookup fails.
   */
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception carrying the quoted field description if the id is absent
   * under source or the view is not of the expected class, so a layout missing any one of these
   * views stops binding at that field.
   */
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    this.target = target;

    target.live_message_recycler = Utils.findRequiredViewAsType(source, R.id.live_message_recycler, "field 'live_message_recycler'", RecyclerView.class);
    target.fruitRecyclerView = Utils.findRequiredViewAsType(source, R.id.fruitRecyclerView, "field 'fruitRecyclerView'", RecyclerView.class);
    target.btn_start_message = Utils.findRequiredViewAsType(source, R.id.btn_start_message, "field 'btn_start_message'", TextView.class);
    // The field name differs from the layout id; the description string uses the field name so
    // that a failure points at the Java field rather than the id.
    target.mDanMuContainerBroadcast = Utils.findRequiredViewAsType(source, R.id.danmaku_container_broadcast, "field 'mDanMuContainerBroadcast'", DanMuView.class);
    target.image_live_shop = Utils.findRequiredViewAsType(source, R.id.image_live_shop, "field 'image_live_shop'", ImageView.class);
    target.image_live_or = Utils.findRequiredViewAsType(source, R.id.image_live_or, "field 'image_live_or'", ImageView.class);
    target.image_live_finish = Utils.findRequiredViewAsType(source, R.id.image_live_finish, "field 'image_live_finish'", ImageView.class);
    target.image_header_shop = Utils.findRequiredViewAsType(source, R.id.image_header_shop, "field 'image_header_shop'", ImageView.class);
    target.live_play_hei = Utils.findRequiredViewAsType(source, R.id.live_play_hei, "field 'live_play_hei'", ImageView.class);
    target.image_live_guan = Utils.findRequiredViewAsType(source, R.id.image_live_guan, "field 'image_live_guan'", ImageView.class);
    target.image_live_followFlag = Utils.findRequiredViewAsType(source, R.id.image_live_followFlag, "field 'image_live_followFlag'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_name_money = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_money, "field 'tv_shop_name_money'", TextView.class);
    target.lin_shop_vis = Utils.findRequiredViewAsType(source, R.id.lin_shop_vis, "field 'lin_shop_vis'", LinearLayout.class);
    target.im_loading = Utils.findRequiredViewAsType(source, R.id.im_loading, "field 'im_loading'", SpinKitView.class);
    target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.flutteringLayout, "field 'flutteringLayout'", FlutteringLayout.class);
    target.image_header_company = Utils.findRequiredViewAsType(source, R.id.image_header_company, "field 'image_header_company'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewerNum, "field 'viewerNum'", TextView.class);
    // Typed as TXCloudVideoView, the Tencent SDK view used to display live video, so the layout
    // must declare that exact class or a subclass.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.companyLevel, "field 'companyLevel'", RatingBar.class);
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.hasZkgx, "field 'hasZkgx'", ImageView.class);
    target.lin_new_message_live = Utils.findRequiredViewAsType(source, R.id.lin_new_message_live, "field 'lin_new_message_live'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local first so the field can be cleared before the view fields are
    // nulled; a repeat call then finds null and throws.
    LivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to these views, so they are not held
    // once the layout is torn down.
    target.live_message_recycler = null;
    target.fruitRecyclerView = null;
    target.btn_start_message = null;
    target.mDanMuContainerBroadcast = null;
    target.image_live_shop = null;
    target.image_live_or = null;
    target.image_live_finish = null;
    target.image_header_shop = null;
    target.live_play_hei = null;
    target.image_live_guan = null;
    target.image_live_followFlag = null;
    target.tv_shop_name = null;
    target.tv_shop_name_money = null;
    target.lin_shop_vis = null;
    target.im_loading = null;
    target.flutteringLayout = null;
    target.image_header_company = null;
    target.companyName = null;
    target.viewerNum = null;
    target.video_view = null;
    target.companyLevel = null;
    target.hasZkgx = null;
    target.lin_new_message_live = null;
  }
}
