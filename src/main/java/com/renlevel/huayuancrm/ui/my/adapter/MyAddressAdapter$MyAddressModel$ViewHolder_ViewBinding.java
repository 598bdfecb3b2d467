/*
 * Binds the address row holder's six TextView fields to views found by id in a row view, and
 * releases them again. The constructor fills each field through Utils.findRequiredViewAsType,
 * which fails if an id is missing or its view is not a TextView. unbind nulls the same six fields
 * and can succeed only once per binding.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class MyAddressAdapter$MyAddressModel$ViewHolder_ViewBinding implements Unbinder {
  private MyAddressAdapter.MyAddressModel.ViewHolder target;

  public MyAddressAdapter$MyAddressModel$ViewHolder_ViewBinding(
      MyAddressAdapter.MyAddressModel.ViewHolder target, View source) {
    // Kept so unbind can reach the holder later; unbind sets it to null, which marks this binding
    // as used up.
    this.target = target;

    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receiveName, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receivePhone, "field 'receivePhone'", TextView.class);
    target.detailedAddress = Utils.findRequiredViewAsType(source, R.id.detailedAddress, "field 'detailedAddress'", TextView.class);
    target.tv_defaultFlag = Utils.findRequiredViewAsType(source, R.id.tv_defaultFlag, "field 'tv_defaultFlag'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAddressAdapter.MyAddressModel.ViewHolder target = this.target;
    // A second unbind call throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiveName = null;
    target.receivePhone = null;
    target.detailedAddress = null;
    target.tv_defaultFlag = null;
    target.tv_del = null;
    target.tv_update = null;
  }
}
