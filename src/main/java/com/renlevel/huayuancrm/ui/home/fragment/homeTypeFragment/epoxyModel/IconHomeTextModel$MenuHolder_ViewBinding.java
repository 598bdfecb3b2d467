/*
 * Binds the text view and clickable container of IconHomeTextModel's holder to views found in a
 * source view, and nulls both on unbind. A second unbind throws because target is cleared first.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class IconHomeTextModel$MenuHolder_ViewBinding implements Unbinder {
    private IconHomeTextModel.MenuHolder target;

    public IconHomeTextModel$MenuHolder_ViewBinding(IconHomeTextModel.MenuHolder target, View source) {
        this.target = target;
        target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
        // lin_news is a plain View field, so no type cast is needed, only presence.
        target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    }

    @Override
    public void unbind() {
        IconHomeTextModel.MenuHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_msg_content = null;
        target.lin_news = null;
    }
}
