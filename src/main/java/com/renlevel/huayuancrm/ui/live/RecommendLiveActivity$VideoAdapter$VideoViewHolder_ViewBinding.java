/*
 * Looks up each view of one video page holder inside a given source view and stores it in the
 * holder's fields, then clears those fields again on unbind. The constructor does all binding at
 * once. unbind may run only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.renlevel.huayuancrm.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.MarqueeTextView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class RecommendLiveActivity$VideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RecommendLiveActivity.VideoAdapter.VideoViewHolder target;

  public RecommendLiveActivity$VideoAdapter$VideoViewHolder_ViewBinding(
      RecommendLiveActivity.VideoAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup uses Butter Knife's required-view helper, which fails with the quoted field name
    // when the id is missing or the view has another type. The source layout must therefore
    // contain all eleven ids with matching view classes.
    target.player_cloud_view = Utils.findRequiredViewAsType(source, R.id.player_cloud_view, "field 'player_cloud_view'", TXCloudVideoView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_likecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tv_likecount'", TextView.class);
    target.tv_commentcount = Utils.findRequiredViewAsType(source, R.id.tv_commentcount, "field 'tv_commentcount'", TextView.class);
    target.tv_sharecount = Utils.findRequiredViewAsType(source, R.id.tv_sharecount, "field 'tv_sharecount'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MarqueeTextView.class);
    target.image_video = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'image_video'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image_icon_live_red_like = Utils.findRequiredViewAsType(source, R.id.image_icon_live_red_like, "field 'image_icon_live_red_like'", ImageView.class);
    target.image_collect = Utils.findRequiredViewAsType(source, R.id.image_collect, "field 'image_collect'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and the clearing below work on the
    // same reference after the field is nulled.
    RecommendLiveActivity.VideoAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the holder from keeping the inflated page layout alive
    // after unbinding.
    target.player_cloud_view = null;
    target.tv_nickname = null;
    target.tv_likecount = null;
    target.tv_commentcount = null;
    target.tv_sharecount = null;
    target.tv_name = null;
    target.image_video = null;
    target.image = null;
    target.image_icon_live_red_like = null;
    target.image_collect = null;
    target.iv_head = null;
  }
}
