/*
 * Connects the name text and the clickable container of a SupplierListAdapter.ViewHolder to ids in
 * the row layout, checking only the text view's class. unbind nulls both fields and throws if the
 * binding was already released.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SupplierListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierListAdapter.ViewHolder target;

  public SupplierListAdapter$ViewHolder_ViewBinding(SupplierListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
  }

  @Override
  public void unbind() {
    SupplierListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail on the null check above.
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
  }
}
