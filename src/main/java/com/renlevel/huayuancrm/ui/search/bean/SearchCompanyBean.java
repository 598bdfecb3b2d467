/*
 * Holds one page of company search results. The page wrapper gives the page count, the total and
 * the rows; each row is a company with a few goods, and each goods entry carries an id, a main
 * picture and a price. The nested row class is also named ListBean, so inside this file that name
 * means the nested class, not the top-level ListBean in the same package.
 */
package com.renlevel.huayuancrm.ui.search.bean;

import java.util.List;

/**
 * Result of searchCompany(): one page of companies with a few of their goods.
 */
public class SearchCompanyBean {
    /**
     * Null until set; the page data is only reachable through it.
     */
    private CompanyPageBean companyPage;

    public CompanyPageBean getCompanyPage() {
        return companyPage;
    }

    public void setCompanyPage(CompanyPageBean companyPage) {
        this.companyPage = companyPage;
    }

    public static class CompanyPageBean {
        /**
         * pages and total are separate ints, both 0 when never set.
         */
        private int pages;
        private int total;
        /**
         * Null until set, so iterating needs a null check.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String companyId;
            private String companyName;
            private String companyLogo;
            /**
             * A float, 0.0 when never set.
             */
            private float companyLevel;
            /**
             * An int that defaults to 0 when never set.
             */
            private int hasZkgx;
            /**
             * Null until set; SearchDataImageAdapter.setData accepts null and then shows no
             * thumbnails.
             */
            private List<GoodsListBean> goodsList;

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

            public float getCompanyLevel() {
                return companyLevel;
            }

            public void setCompanyLevel(float companyLevel) {
                this.companyLevel = companyLevel;
            }

            public int getHasZkgx() {
                return hasZkgx;
            }

            public void setHasZkgx(int hasZkgx) {
                this.hasZkgx = hasZkgx;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * price is a number, or a text for goods sold on enquiry.
             */
            public static class GoodsListBean {
                /**
                 * A null or empty goodsId makes the thumbnail ignore taps in
                 * SearchDataImageAdapter.
                 */
                private String goodsId;
                /**
                 * Image URL; SearchDataImageAdapter clears the image when this is null or empty.
                 */
                private String mainPic;
                /**
                 * The adapter adds ¥ only when this holds nothing but digits and dots, so 8.8
                 * shows as ¥8.8 and text stays as given.
                 */
                private String price;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getMainPic() {
                    return mainPic;
                }

                public void setMainPic(String mainPic) {
                    this.mainPic = mainPic;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
