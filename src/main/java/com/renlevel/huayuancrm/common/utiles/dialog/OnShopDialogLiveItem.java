/*
 * Callback that receives one GoodsLiveShelfBean.GoodsListBean so a goods item can be displayed.
 */
package com.renlevel.huayuancrm.common.utiles.dialog;

import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveShelfBean;

public interface OnShopDialogLiveItem {
    /**
     * 用于商品展示
     */
    void setData(GoodsLiveShelfBean.GoodsListBean goodsListBean);
}
