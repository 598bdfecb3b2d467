/*
 * Holds the ids returned after saving an order in a single list, which stays null until set.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of orderSave(): ids of the orders created, one per supplier.
 */
public class OrderSaveBean {
    private List<String> orderIds;

    public List<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }
}
