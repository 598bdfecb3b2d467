/*
 * Holds a shop's site page as plain fields: a photo string, an HTML introduction, a contact phone
 * and address, a list of company videos and a list of main goods. Nested classes describe one
 * video (cover, url, describes) and one goods item (goodsId, name, pic). None of them checks or
 * converts what is set.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

import java.util.List;

/**
 * Result of supplierWebsite(): a shop's official site page.
 */
public class SupplierWebsiteBean {
    /** Comma-separated image URLs. */
    private String photos;
    /** HTML. */
    private String companyIntroduce;
    /**
     * Kept as a String, so formatting such as spaces or a leading plus survives as given.
     */
    private String phone;
    private String address;
    /**
     * Both lists stay null, not empty, until set, so callers check before iterating.
     */
    private List<CompanyVideoModelListBean> companyVideoModelList;
    private List<MainGoodsListBean> mainGoodsList;

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<CompanyVideoModelListBean> getCompanyVideoModelList() {
        return companyVideoModelList;
    }

    public void setCompanyVideoModelList(List<CompanyVideoModelListBean> companyVideoModelList) {
        this.companyVideoModelList = companyVideoModelList;
    }

    public List<MainGoodsListBean> getMainGoodsList() {
        return mainGoodsList;
    }

    public void setMainGoodsList(List<MainGoodsListBean> mainGoodsList) {
        this.mainGoodsList = mainGoodsList;
    }

    public static class CompanyVideoModelListBean {
        private String cover;
        private String url;
        private String describes;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }
    }

    public static class MainGoodsListBean {
        /**
         * The goods id is a String, not a number, so ids are compared as text.
         */
        private String goodsId;
        private String name;
        /**
         * pic holds one image reference per goods item, unlike the comma-separated photos of the
         * page.
         */
        private String pic;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
