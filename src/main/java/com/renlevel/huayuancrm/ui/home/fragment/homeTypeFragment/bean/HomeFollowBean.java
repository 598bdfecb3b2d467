/*
 * Nests the follow feed's shape as companyPage, then a list of ListBean, each declaring an empty
 * GoodsBean; those two inner classes hold no fields, so only their type names carry meaning.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import java.util.List;

/**
 * Item types of the follow feed; only the committed HomeFollowAdapter builders name them.
 */
public class HomeFollowBean {
    private CompanyPageBean companyPage;

    public CompanyPageBean getCompanyPage() {
        return companyPage;
    }

    public void setCompanyPage(CompanyPageBean companyPage) {
        this.companyPage = companyPage;
    }

    public static class CompanyPageBean {
        /**
         * Stays null until it is set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            public static class GoodsBean {
            }
        }
    }
}
