/*
 * Looks up the seven views of one room-list row in its root view, stores them in the holder's
 * fields, and sets them back to null on unbind.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LiveMyAdapter$RoomsModel$ViewHolder_ViewBinding implements Unbinder {
  private LiveMyAdapter.RoomsModel.ViewHolder target;

  public LiveMyAdapter$RoomsModel$ViewHolder_ViewBinding(LiveMyAdapter.RoomsModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // class; the quoted name appears in that message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_timer_live = Utils.findRequiredViewAsType(source, R.id.tv_timer_live, "field 'tv_timer_live'", TextView.class);
    target.tvLiveDel = Utils.findRequiredViewAsType(source, R.id.tv_live_del, "field 'tvLiveDel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.player.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_live_num = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tv_live_num'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
    // Only presence is checked here, since lin_live is held as a plain View.
    target.lin_live = Utils.findRequiredView(source, R.id.lin_live, "field 'lin_live'");
  }

  @Override
  public void unbind() {
    LiveMyAdapter.RoomsModel.ViewHolder target = this.target;
    // Once cleared, target stays null, so calling unbind again throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tv_timer_live = null;
    target.tvLiveDel = null;
    target.tvTitle = null;
    target.tv_live_num = null;
    target.imageBg = null;
    target.lin_live = null;
  }
}
