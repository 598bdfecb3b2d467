/*
 * Wires each view field of a SearchQuickPayAdapter.ViewHolder to its child view in the row, and
 * clears the fields again on unbind. Every lookup is required, so a row layout that lacks any of
 * these IDs fails while the holder is being built.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SearchQuickPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchQuickPayAdapter.ViewHolder target;

  @UiThread
  public SearchQuickPayAdapter$ViewHolder_ViewBinding(SearchQuickPayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cb_radio = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_radio'", CheckBox.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_quick_price = Utils.findRequiredViewAsType(source, R.id.tv_quick_price, "field 'tv_quick_price'", TextView.class);
    target.iv_0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv_0'", ImageView.class);
    target.view_0 = Utils.findRequiredView(source, R.id.view_0, "field 'view_0'");
    // tv_fee is filled from the tv_quick_fee ID, just as cb_radio above comes from cb_select, so
    // field names and IDs differ here.
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_quick_fee, "field 'tv_fee'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchQuickPayAdapter.ViewHolder target = this.target;
    // unbind works once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_radio = null;
    target.tv_2 = null;
    target.tv_type = null;
    target.tv_quick_price = null;
    target.iv_0 = null;
    target.view_0 = null;
    target.tv_fee = null;
  }
}
