/*
 * Holds one order's details as the server sends them: status text, receiver and address, the
 * supplier, price, order number, creation time, remark, action flags and the ordered goods. The
 * class only stores values; status and price stay text, and nothing is parsed or derived here. The
 * six int flags carry the same names as those on OrderListBean rows.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of orderDetail(): one order with its address, goods and offered actions.
 */
public class OrderDetailBean {
    /**
     * Status arrives as display text; no status code is kept alongside it.
     */
    private String statusName;
    private String receiveName;
    private String receivePhone;
    /**
     * A single address line, like OrderConfirmBean.AddressBean's, rather than split parts.
     */
    private String address;
    private String companyId;
    private String companyName;
    private String companyLogo;
    /**
     * Price is text, so any arithmetic on it needs parsing first.
     */
    private String orderPrice;
    private String orderNo;
    /**
     * Creation time stays as the server's string; no date parsing happens here.
     */
    private String createTime;
    private String remark;
    /**
     * The flags are ints with no meaning given in this class; callers compare their values.
     */
    private int cancelFlag;
    private int payFlag;
    private int refundCancelFlag;
    private int refundFlag;
    private int remindSendFlag;
    private int completeFlag;
    /**
     * Null until set.
     */
    private List<GoodsListBean> goodsList;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public int getRefundCancelFlag() {
        return refundCancelFlag;
    }

    public void setRefundCancelFlag(int refundCancelFlag) {
        this.refundCancelFlag = refundCancelFlag;
    }

    public int getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(int refundFlag) {
        this.refundFlag = refundFlag;
    }

    public int getRemindSendFlag() {
        return remindSendFlag;
    }

    public void setRemindSendFlag(int remindSendFlag) {
        this.remindSendFlag = remindSendFlag;
    }

    public int getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(int completeFlag) {
        this.completeFlag = completeFlag;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Same shape as OrderListBean's nested GoodsListBean but a separate type, so a field added to
     * one does not appear in the other.
     */
    public static class GoodsListBean {
        private String goodsName;
        private String goodsPhoto;
        private String skuName;
        /**
         * skuNum is the ordered count of the sku named in skuName.
         */
        private int skuNum;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPhoto() {
            return goodsPhoto;
        }

        public void setGoodsPhoto(String goodsPhoto) {
            this.goodsPhoto = goodsPhoto;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }
    }
}
