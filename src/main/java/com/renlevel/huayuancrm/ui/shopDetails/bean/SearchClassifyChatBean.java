/*
 * Holds one list of goods-type entries from SupplierInfoBean, stored and returned by reference
 * through a plain getter and setter.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

import java.util.List;

public class SearchClassifyChatBean {

    List<SupplierInfoBean.GoodsTypeListBean> types;

    public List<SupplierInfoBean.GoodsTypeListBean> getTypes() {
        return types;
    }

    public void setTypes(List<SupplierInfoBean.GoodsTypeListBean> types) {
        this.types = types;
    }
}
