/*
 * Carries the full detail of one product together with its seller company, customer-service
 * contacts and a list of specification options. Most values sit in private fields behind plain
 * getters and setters with no checks, so a null or zero stays as stored. Flags such as collectFlag
 * and ispayment are plain ints and price is text, so callers must parse or compare the values
 * themselves. The nested spec type can hold its own list of specs, giving a tree of options.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

public class GoodsDetailBean {
    /**
     * Public fields, read and written directly rather than through accessors like the rest.
     */
    public String cardId;
    public boolean followed;

    /**
     * Separate from collectFlag below; both are ints and nothing here ties them together.
     */
    public int companyCollectflag;
    /**
     * kfImg, collectFlag, editAble and editFlag have getters but no setters, so outside this class
     * they can be read but not changed.
     */
    private String kfImg;
    private int collectFlag;
    private String editAble;
    private String qjVrUrl;
    private String companyAddrArea;
    private String companyAddrStreet;
    private String videoUrl;
    private String companyId;
    private String companyAddrNo;
    /**
     * Kept as text, not a number: a caller needing arithmetic must parse it and handle null or
     * non-numeric input.
     */
    private String price;
    private int goodsId;
    private int ispayment;
    private String kfTel;
    private int goodsSelected;
    private String goodsPhotos;
    private String goodsName;
    private String kfChatId;
    private String companyName;
    private int hasZkgx;
    private String goodsDetails;
    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * affect this bean.
     */
    private List<GoodSpecModelListBean> goodSpecModelList;
    private String editFlag;
    private String companyLogo;
    private String mainPush;
    private String companyVrUrl;

    public String getKfImg() {
        return kfImg;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public String getEditAble() {
        return editAble;
    }

    public String getMainPush() {
        return mainPush;
    }

    public void setMainPush(String mainPush) {
        this.mainPush = mainPush;
    }

    public String getEditFlag() {
        return editFlag;
    }

    public String getCompanyAddrArea() {
        return companyAddrArea;
    }

    public void setCompanyAddrArea(String companyAddrArea) {
        this.companyAddrArea = companyAddrArea;
    }

    public String getCompanyAddrNo() {
        return companyAddrNo;
    }

    public void setCompanyAddrNo(String companyAddrNo) {
        this.companyAddrNo = companyAddrNo;
    }

    public String getCompanyAddrStreet() {
        return companyAddrStreet;
    }

    public void setCompanyAddrStreet(String companyAddrStreet) {
        this.companyAddrStreet = companyAddrStreet;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    /**
     * The field it reads is declared further down; Java places no order on field declarations, so
     * this compiles and the value defaults to 0.
     */
    public int getCompanyLevel() {
        return companyLevel;
    }

    public void setCompanyLevel(int companyLevel) {
        this.companyLevel = companyLevel;
    }

    private int companyLevel;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyVrUrl() {
        return companyVrUrl;
    }

    public void setCompanyVrUrl(String companyVrUrl) {
        this.companyVrUrl = companyVrUrl;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPhotos() {
        return goodsPhotos;
    }

    public void setGoodsPhotos(String goodsPhotos) {
        this.goodsPhotos = goodsPhotos;
    }

    public int getGoodsSelected() {
        return goodsSelected;
    }

    public void setGoodsSelected(int goodsSelected) {
        this.goodsSelected = goodsSelected;
    }

    public int getHasZkgx() {
        return hasZkgx;
    }

    public void setHasZkgx(int hasZkgx) {
        this.hasZkgx = hasZkgx;
    }

    public int getIspayment() {
        return ispayment;
    }

    public void setIspayment(int ispayment) {
        this.ispayment = ispayment;
    }

    public String getKfChatId() {
        return kfChatId;
    }

    public void setKfChatId(String kfChatId) {
        this.kfChatId = kfChatId;
    }

    public String getKfTel() {
        return kfTel;
    }

    public void setKfTel(String kfTel) {
        this.kfTel = kfTel;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQjVrUrl() {
        return qjVrUrl;
    }

    public void setQjVrUrl(String qjVrUrl) {
        this.qjVrUrl = qjVrUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<GoodSpecModelListBean> getGoodSpecModelList() {
        return goodSpecModelList;
    }

    public void setGoodSpecModelList(List<GoodSpecModelListBean> goodSpecModelList) {
        this.goodSpecModelList = goodSpecModelList;
    }

    /**
     * One selectable specification of the product, holding its text, price, stock count and
     * selection state.
     */
    public static class GoodSpecModelListBean {
        /**
         * specAttribute : 1.55米*0.75米*1.34米
         * price : 120
         * specNum : -1
         * priceRemark :
         * specId : 0
         */

        private String specAttribute;
        private String price;
        /**
         * Per the sample above this can be -1, so it is not always a plain non-negative count and
         * callers should not assume one.
         */
        private int specNum;
        private String priceRemark;
        private int specId;
        private String specName;

        /**
         * Reads select, an int declared just below; selectSku further down is a separate public
         * int, and the two are updated independently.
         */
        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        private int select;

        /**
         * Same type as the enclosing class, so specs can nest; only a getter exists, so this list
         * can't be replaced from outside.
         */
        private List<GoodSpecModelListBean> goodSpecModelList;


        public List<GoodSpecModelListBean> getGoodSpecModelList() {
            return goodSpecModelList;
        }

        /**
         * Price here is text, as in the outer bean, while other beans in this package hold prices
         * as double.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }




        public String getPriceRemark() {
            return priceRemark;
        }

        public void setPriceRemark(String priceRemark) {
            this.priceRemark = priceRemark;
        }

        public String getSpecAttribute() {
            return specAttribute;
        }

        public void setSpecAttribute(String specAttribute) {
            this.specAttribute = specAttribute;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public int getSpecNum() {
            return specNum;
        }

        public void setSpecNum(int specNum) {
            this.specNum = specNum;
        }
        /**
         * Public, unlike the private fields above, and written directly without accessors.
         */
        public String imageUrl;

        public int selectSku;
    }
}
