package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * One rentable unit with its location ids and the bills attached to it.
 */
public class GardenAreaBean {

    /** id : 1403384373023612930 */
    public String id;
    /** assetId : D1060 */
    public String assetId;
    /** asset : Aa */
    public String asset;
    /** buildingId : B1060 */
    public String buildingId;
    /** building : B */
    public String building;
    /** floorId : F1060 */
    public String floorId;
    /** floor : 1 */
    public String floor;
    public String streetId;
    public String streetName;

    public String street;

    /**
     * doorplate : 411
     */


    public String doorplate;

    /** 是否选中，默认不选中 */
    public boolean is_check;
    /**
     * Bills of this unit; may be absent in the response, so callers should expect null.
     */
    public List<PayBillBean> bills;

    public String name;
}
