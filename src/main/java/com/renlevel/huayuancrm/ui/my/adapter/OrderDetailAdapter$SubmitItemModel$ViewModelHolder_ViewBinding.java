/*
 * Wires the five views of a goods row into the fields of its holder. The constructor looks each
 * one up by id inside the inflated row and casts it, and unbind later nulls the same fields so the
 * holder no longer keeps the row's views.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class OrderDetailAdapter$SubmitItemModel$ViewModelHolder_ViewBinding implements Unbinder {
    private OrderDetailAdapter.SubmitItemModel.ViewModelHolder target;

    public OrderDetailAdapter$SubmitItemModel$ViewModelHolder_ViewBinding(OrderDetailAdapter.SubmitItemModel.ViewModelHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given type; the quoted text names the field in that error.
        target.tv_name_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_name_shop_title, "field 'tv_name_shop_title'", TextView.class);
        target.tv_shop_sku = Utils.findRequiredViewAsType(source, R.id.tv_shop_sku, "field 'tv_shop_sku'", TextView.class);
        target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
        target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    }

    @Override
    public void unbind() {
        OrderDetailAdapter.SubmitItemModel.ViewModelHolder target = this.target;
        // A second unbind is rejected with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name_shop_title = null;
        target.tv_shop_sku = null;
        target.tv_shop_price = null;
        target.tv_shop_num = null;
        target.ivGoods = null;
    }
}
