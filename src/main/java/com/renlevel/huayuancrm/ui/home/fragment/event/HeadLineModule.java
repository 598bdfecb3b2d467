/*
 * Wraps one headline list entry for a multi-type list adapter: getItemType returns type, whose
 * values 1 to 5 are named by the constants, and data holds that entry's payload as an untyped
 * Object.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HeadLineModule implements MultiItemEntity {
    public static final int ITEM_TYPE_ONE_IMG = 1;
    public static final int ITEM_TYPE_TWO_IMG = 2;
    public static final int ITEM_TYPE_THREE_IMG = 3;
    public static final int ITEM_TYPE_VIDEO = 4;
    public static final int ITEM_TYPE_VERTICAL_VIDEO = 5;
    //type 1 状态内容(一张图)、2 状态内容(两张图) 3 状态内容(三张图) 4 横屏视频 5 竖屏视频
    public int type;
    public Object data;

    @Override
    public int getItemType() {
        return type;
    }
}
