/*
 * Connects the eight view fields of an order row holder to the views found by id under the row's
 * root view, and later drops those references. The constructor looks up every view at once, and
 * unbind may run only once per binding, after which the holder's fields are null.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel$DynamicTextModelViewHolder_ViewBinding implements Unbinder {
  private LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder target;

  /**
   * Each lookup through ButterKnife's Utils fails at once when source has no view with that id or
   * the view is of another class, so the row layout must contain all eight ids.
   */
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel$DynamicTextModelViewHolder_ViewBinding(LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder target,
      View source) {
    this.target = target;

    target.fromCompanyName = Utils.findRequiredViewAsType(source, R.id.fromCompanyName, "field 'fromCompanyName'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.ctime = Utils.findRequiredViewAsType(source, R.id.ctime, "field 'ctime'", TextView.class);
    target.statusType = Utils.findRequiredViewAsType(source, R.id.statusType, "field 'statusType'", ImageView.class);
    target.con_0 = Utils.findRequiredViewAsType(source, R.id.con_0, "field 'con_0'", ConstraintLayout.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromCompanyName = null;
    target.orderMoney = null;
    target.status = null;
    target.orderNo = null;
    target.ctime = null;
    target.statusType = null;
    target.con_0 = null;
    target.tv_desc = null;
  }
}
