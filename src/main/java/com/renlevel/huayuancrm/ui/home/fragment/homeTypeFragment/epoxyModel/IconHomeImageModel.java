/*
 * Extends the text cell, reusing its binding and tap routing, then adds the child's picture and
 * gives the cell its own layout and span width.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel;

import android.widget.ImageView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean;

/**
 * Icon cell of the home icon tabs: the child's picture above its memo text; a tap routes like the
 * text cell. Five make a row of the 20-span grid.
 */
public class IconHomeImageModel extends IconHomeTextModel {

    public IconHomeImageModel(IconListBean.ChildrenBean childrenBean) {
        super(childrenBean);
    }

    @Override
    public void bind(MenuHolder holder) {
        super.bind(holder);
        // With a null source no load is made and iv_icon is not touched here.
        if (childrenBean.getSource() != null) {
            ImageUtil.setImageUrl((ImageView) holder.itemView.findViewById(R.id.iv_icon), childrenBean.getSource());
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_icon_home_image;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns 4 regardless of totalSpanCount or position, so the number of cells in a row
        // depends on the grid, e.g. a 12-span grid fits 3.
        return 4;
    }
}
