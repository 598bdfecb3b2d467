/*
 * Wires a row holder to its layout. The constructor looks up seven views by resource id in the
 * row's root view and stores each one, already typed, in the matching holder field. unbind() later
 * detaches them. The two calls work as a pair: the holder's fields are only usable between them,
 * and unbind may run once per binding.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class AiTimListAdapter$AiTimModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets this to null so that a second unbind can be detected and
   * rejected.
   */
  private AiTimListAdapter.AiTimModel.ViewHolder target;

  public AiTimListAdapter$AiTimModel$ViewHolder_ViewBinding(AiTimListAdapter.AiTimModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    target.im_header = Utils.findRequiredViewAsType(source, R.id.im_header, "field 'im_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_card_value = Utils.findRequiredViewAsType(source, R.id.tv_card_value, "field 'tv_card_value'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.im_type = Utils.findRequiredViewAsType(source, R.id.im_type, "field 'im_type'", ImageView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AiTimListAdapter.AiTimModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the row's views be released while the holder object itself
    // lives on.
    target.im_header = null;
    target.tv_name = null;
    target.tv_card_value = null;
    target.tv_time = null;
    target.im_type = null;
    target.btnDel = null;
    target.lin_item = null;
  }
}
