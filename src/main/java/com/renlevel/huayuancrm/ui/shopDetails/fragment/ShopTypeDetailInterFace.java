/*
 * Declares one callback that receives a type id string and a name.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment;

public interface ShopTypeDetailInterFace {

    void onTypes(String typeid,String name);

}
