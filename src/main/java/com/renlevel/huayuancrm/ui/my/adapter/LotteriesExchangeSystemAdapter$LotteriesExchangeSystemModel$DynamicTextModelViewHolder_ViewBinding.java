/*
 * Looks up the six views of one order row inside a given root view and stores them on the holder,
 * then clears them again on unbind. Every field is filled through a required lookup, so a row
 * layout that lacks one of the six ids, or has the wrong view type under one, fails here at
 * construction rather than later with a null field. unbind may run only once, because a second
 * call throws.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel$DynamicTextModelViewHolder_ViewBinding implements Unbinder {
  private LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder target;

  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel$DynamicTextModelViewHolder_ViewBinding(LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder target, View source) {
    this.target = target;

    target.fromCompanyName = Utils.findRequiredViewAsType(source, R.id.fromCompanyName, "field 'fromCompanyName'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.ctime = Utils.findRequiredViewAsType(source, R.id.ctime, "field 'ctime'", TextView.class);
    target.statusType = Utils.findRequiredViewAsType(source, R.id.statusType, "field 'statusType'", ImageView.class);
  }

  @Override
  public void unbind() {
    LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromCompanyName = null;
    target.orderMoney = null;
    target.status = null;
    target.orderNo = null;
    target.ctime = null;
    target.statusType = null;

    // Dropping the holder reference makes a later unbind throw and stops this binding from holding
    // on to the holder.
    this.target = null;
  }
}
