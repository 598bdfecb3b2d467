/*
 * Connects a view holder's text field to its item view and later releases it: the constructor
 * finds the view with id tv_msg_content in the source view, checks that it is a TextView, and
 * stores it in the holder, and unbind clears that reference.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DetailShopTypeTextItemAdapter$DetailShopTypeTextModel$ViewHolder_ViewBinding implements Unbinder {
  private DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder target;

  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel$ViewHolder_ViewBinding(DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
  }
}
