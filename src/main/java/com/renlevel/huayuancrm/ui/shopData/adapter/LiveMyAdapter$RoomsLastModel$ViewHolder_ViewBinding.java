/*
 * Looks up the seven views of one latest-room row in the row's root view and stores them in the
 * holder's fields, then clears those fields on unbind.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LiveMyAdapter$RoomsLastModel$ViewHolder_ViewBinding implements Unbinder {
  private LiveMyAdapter.RoomsLastModel.ViewHolder target;

  public LiveMyAdapter$RoomsLastModel$ViewHolder_ViewBinding(LiveMyAdapter.RoomsLastModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLiveDel = Utils.findRequiredViewAsType(source, R.id.tv_live_del, "field 'tvLiveDel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.player.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
    target.tv_timer_live = Utils.findRequiredViewAsType(source, R.id.tv_timer_live, "field 'tv_timer_live'", TextView.class);
    target.tv_live_num = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tv_live_num'", TextView.class);
    // lin_live is kept as a plain View, so only its presence is checked, not its type.
    target.lin_live = Utils.findRequiredView(source, R.id.lin_live, "field 'lin_live'");
  }

  @Override
  public void unbind() {
    LiveMyAdapter.RoomsLastModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvLiveDel = null;
    target.tvTitle = null;
    target.imageBg = null;
    target.tv_timer_live = null;
    target.tv_live_num = null;
    target.lin_live = null;
  }
}
