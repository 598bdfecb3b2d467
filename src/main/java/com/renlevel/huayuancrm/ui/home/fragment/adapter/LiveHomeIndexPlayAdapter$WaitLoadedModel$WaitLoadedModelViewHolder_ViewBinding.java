/*
 * Connects the views of one list card to the fields of WaitLoadedModelViewHolder, and later
 * disconnects them. ButterKnife.bind in the holder's bindView creates this object. Its constructor
 * looks up each of the twelve views by id inside the inflated item and stores it on the holder.
 * unbind later nulls the same twelve fields and the stored target. The two steps must run in that
 * order, and unbind works only once.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LiveHomeIndexPlayAdapter$WaitLoadedModel$WaitLoadedModelViewHolder_ViewBinding implements Unbinder {
  private LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder target;

  public LiveHomeIndexPlayAdapter$WaitLoadedModel$WaitLoadedModelViewHolder_ViewBinding(
      LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the layout lacks that id or the view has
    // another type. A layout change that drops or retypes a view therefore breaks binding here
    // instead of leaving a null field.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.live_type = Utils.findRequiredViewAsType(source, R.id.live_type, "field 'live_type'", ImageView.class);
    target.im_live_bg = Utils.findRequiredViewAsType(source, R.id.im_live_bg, "field 'im_live_bg'", ImageView.class);
    target.im_header = Utils.findRequiredViewAsType(source, R.id.im_header, "field 'im_header'", ImageView.class);
    target.tv_live_num = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tv_live_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    target.tv_z_count = Utils.findRequiredViewAsType(source, R.id.tv_z_count, "field 'tv_z_count'", TextView.class);
    target.lin_item_view = Utils.findRequiredViewAsType(source, R.id.lin_item_view, "field 'lin_item_view'", LinearLayout.class);
    target.lin_bottom_tv = Utils.findRequiredViewAsType(source, R.id.lin_bottom_tv, "field 'lin_bottom_tv'", LinearLayout.class);
    target.lin_bottom_video = Utils.findRequiredViewAsType(source, R.id.lin_bottom_video, "field 'lin_bottom_video'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this object keeps no reference to the holder
    // afterwards.
    this.target = null;

    // Nulling the view fields drops the holder's references to the item's views; the holder cannot
    // use them again until it is bound anew.
    target.lin_item = null;
    target.live_type = null;
    target.im_live_bg = null;
    target.im_header = null;
    target.tv_live_num = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_play_count = null;
    target.tv_z_count = null;
    target.lin_item_view = null;
    target.lin_bottom_tv = null;
    target.lin_bottom_video = null;
  }
}
