/*
 * Binds twelve view fields of the feed's video item holder to views found by id in the item
 * layout, and clears them again. The constructor looks up each view under the source view and
 * casts it to the field's type. unbind nulls every field and may be called only once.
 */
package com.renlevel.huayuancrm.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.MarqueeTextView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Follows the ButterKnife binding pattern: ButterKnife.bind in the holder's constructor creates
 * this object, and unbind undoes it.
 */
public class RecommendHomeLiveFragment$VideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  private RecommendHomeLiveFragment.VideoAdapter.VideoViewHolder target;

  @UiThread
  public RecommendHomeLiveFragment$VideoAdapter$VideoViewHolder_ViewBinding(
      RecommendHomeLiveFragment.VideoAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view has
    // another type, so the item layout must contain all twelve views; the quoted field name is
    // used in that error message.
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
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendHomeLiveFragment.VideoAdapter.VideoViewHolder target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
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
    target.layout_share = null;
  }
}
