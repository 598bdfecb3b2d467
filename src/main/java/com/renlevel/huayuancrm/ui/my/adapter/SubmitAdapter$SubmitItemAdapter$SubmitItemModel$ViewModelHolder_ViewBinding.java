/*
 * Looks up the five views of one goods row in an inflated layout and stores them in a
 * ViewModelHolder's fields, then clears those fields on unbind so the holder no longer references
 * the views.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SubmitAdapter$SubmitItemAdapter$SubmitItemModel$ViewModelHolder_ViewBinding implements Unbinder {
  private SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder target;

  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel$ViewModelHolder_ViewBinding(
      SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the row layout must hold all five ids.
    target.tv_name_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_name_shop_title, "field 'tv_name_shop_title'", TextView.class);
    target.tv_shop_sku = Utils.findRequiredViewAsType(source, R.id.tv_shop_sku, "field 'tv_shop_sku'", TextView.class);
    target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_shop_title = null;
    target.tv_shop_sku = null;
    target.tv_shop_price = null;
    target.tv_shop_num = null;
    target.ivGoods = null;
  }
}
