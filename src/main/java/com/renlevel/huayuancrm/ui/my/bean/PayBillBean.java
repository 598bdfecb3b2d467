package com.renlevel.huayuancrm.ui.my.bean;

import java.io.Serializable;

/**
 * One bill; Serializable so selected bills can be passed between screens.
 */
public class PayBillBean implements Serializable {

    /**
     * amount : 5
     * billId : 1715607647565961222
     * buildingId : string
     * id : 1715607649717305009
     * payStatus : 1
     * fee : 电费
     * address : asset - building - floor - doorplate
     * sourceId : 1666626176000
     * status : 1
     * type : 1
     * createUser : string
     * contractId : string
     * merchantId : string
     * createTime : 1700726183000   创建时间
     * modifyTime : 1700726183000   费用截止时间
     * cycleDateStr : string
     * itemName : string
     * merchantName : string
     * payStatusName : string
     */

    public String amount;
    public String payStatusName;
    public String id;
    public String address;
    public String contractId;
    public String merchantId;
    public String cycleDateStr;
    public String fee;
    public String merchantName;
    public String itemName;
    public String billId;
    public String buildingId;
    public String sourceId;
    public String createUser;
    /**
     * Both times are kept as strings; the samples are epoch milliseconds, modifyTime being the fee
     * deadline.
     */
    public String createTime;
    public String modifyTime;
    /**
     * Local selection flag, not part of the server response.
     */
    public boolean is_check;
    public int payStatus;
    public int status;
    public int type;

    public boolean is_fee;
    public String paymentOrderId;
    public String paymentOrderNum;
    public String userName;
    public String userPhone;
    public String billName;

}
