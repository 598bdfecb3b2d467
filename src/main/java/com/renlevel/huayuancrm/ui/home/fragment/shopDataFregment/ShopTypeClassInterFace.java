/*
 * Callback that receives a chosen type's id and name.
 */
package com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment;

public interface ShopTypeClassInterFace {
    void onTypes(String id,String name);
}
