/*
 * Binds the five views of a printable order row to its holder fields and clears them again on
 * unbind.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class PrintAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PrintAdapter.ViewHolder target;

    public PrintAdapter$ViewHolder_ViewBinding(PrintAdapter.ViewHolder target, View source) {
        this.target = target;

        // Field names differ from the ids: cb_radio comes from cb_select and tv_no from orderNo,
        // so renaming either side needs the other kept in step.
        target.cb_radio = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_radio'", CheckBox.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'tv_no'", TextView.class);
        target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.fromCompanyName = Utils.findRequiredViewAsType(source, R.id.fromCompanyName, "field 'fromCompanyName'", TextView.class);
    }

    @Override
    public void unbind() {
        PrintAdapter.ViewHolder target = this.target;
        // Throws on a second unbind; otherwise the target is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_radio = null;
        target.tv_no = null;
        target.orderMoney = null;
        target.tv_price = null;
        target.fromCompanyName = null;
    }
}
