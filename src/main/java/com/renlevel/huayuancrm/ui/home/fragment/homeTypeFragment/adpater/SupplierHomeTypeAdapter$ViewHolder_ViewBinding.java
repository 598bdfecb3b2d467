/*
 * Wires the adapter's row holder to its layout views by resource id and releases them again. The
 * constructor fills the holder's three view fields from the inflated row. unbind clears them, and
 * it may run only once.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SupplierHomeTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SupplierHomeTypeAdapter.ViewHolder target;

    public SupplierHomeTypeAdapter$ViewHolder_ViewBinding(SupplierHomeTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType and findRequiredView throw if the id is absent from the source
        // view, so a row layout without any of these three ids fails when the holder is built.
        target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
        target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
        target.recyclerview_item = Utils.findRequiredView(source, R.id.recyclerview_item, "field 'recyclerview_item'");
    }

    @Override
    public void unbind()  {
        SupplierHomeTypeAdapter.ViewHolder target = this.target;
        // A second unbind call lands here because target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_msg_content = null;
        target.lin_news = null;
        target.recyclerview_item = null;
    }
}
