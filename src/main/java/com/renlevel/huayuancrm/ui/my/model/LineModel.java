/*
 * Supplies a full-width grey separator row for an Epoxy grid; the view is built in code rather
 * than inflated from a layout.
 */
package com.renlevel.huayuancrm.ui.my.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;

/**
 * 一行分割线   默认占据整行
 */
public class LineModel extends EpoxyModelWithView<View> {
    @Override
    protected View buildView(ViewGroup parent) {
        View spaceView = new View(parent.getContext());
        // The height is only a minimum, 10 dp converted to pixels for this view's resources.
        spaceView.setMinimumHeight(Util.dpToPx(spaceView.getResources(),10));
        spaceView.setBackgroundResource(R.color.color_FFF4F5F9);
        return spaceView;
    }
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
