/*
 * Serializable so it can travel in an Intent extra, which needs every ImageItem in the list to be
 * serializable too; the list starts empty.
 */
package com.renlevel.huayuancrm.ui.data;

import com.yxd.imagepickers.bean.ImageItem;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures or videos picked in the scan screens, handed back in the "bean" extra.
 */
public class PrevImgBean implements Serializable {
    public List<ImageItem> mList = new ArrayList<>();
}
