/*
 * Wraps one public iconList; being Serializable requires every IconListBean inside it to be
 * serializable.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home icon grid, passed whole to the make-to-order screen.
 */
public class HomeIconBean implements Serializable {
    public List<IconListBean> iconList;
}
