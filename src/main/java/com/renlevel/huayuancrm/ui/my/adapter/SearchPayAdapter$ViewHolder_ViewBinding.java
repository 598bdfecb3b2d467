/*
 * Wires each view field of a SearchPayAdapter.ViewHolder to its child view inside the row, and
 * clears those fields again. The constructor looks up every required view by ID in the row view
 * and stores it on the holder. unbind releases the views and can run only once per binding.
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

public class SearchPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchPayAdapter.ViewHolder target;

  @UiThread
  public SearchPayAdapter$ViewHolder_ViewBinding(SearchPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // The checkbox field cb_radio is filled from the cb_select ID. If the view is missing or has
    // the wrong type, the lookup throws, and the quoted field text appears in the message.
    target.cb_radio = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_radio'", CheckBox.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv_0'", ImageView.class);
    target.view_0 = Utils.findRequiredView(source, R.id.view_0, "field 'view_0'");
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPayAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_radio = null;
    target.tv_2 = null;
    target.tv_type = null;
    target.tv_price = null;
    target.iv_0 = null;
    target.view_0 = null;
    target.tv_fee = null;
  }
}
