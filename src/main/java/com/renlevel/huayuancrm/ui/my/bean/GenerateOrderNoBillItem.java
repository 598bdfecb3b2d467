/*
 * Identifies one bill for an order request by its building, floor, street, asset and bill ids.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class GenerateOrderNoBillItem {
    public String assetsId;

    public String billId;

    public String buildingId;

    public String floorId;

    public String streetId;

    /**
     * Arguments run building, floor, street, asset, bill; all are strings, so swapping two still
     * compiles.
     */
    public GenerateOrderNoBillItem(String buildingId,String floorId,String streetId,String assetsId,String billId) {
        this.buildingId = buildingId;
        this.floorId = floorId;
        this.streetId = streetId;
        this.assetsId = assetsId;
        this.billId = billId;
    }
}
