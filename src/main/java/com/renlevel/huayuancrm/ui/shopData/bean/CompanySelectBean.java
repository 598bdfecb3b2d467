/*
 * Nests search results two levels deep: the outer bean holds a CompanyPageBean, which holds the
 * ListBean entries, each a company id and name. Reaching an entry means
 * getCompanyPage().getList().get(i), and either of the first two calls returns null if it was
 * never set.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of supplierCompanySelect(): companies matching a search.
 */
public class CompanySelectBean {
    private CompanyPageBean companyPage;

    public CompanyPageBean getCompanyPage() {
        return companyPage;
    }

    public void setCompanyPage(CompanyPageBean companyPage) {
        this.companyPage = companyPage;
    }

    /**
     * Unlike the other page beans in this package, this carries no pages or total count, so paging
     * cannot be driven from it.
     */
    public static class CompanyPageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String companyId;
            private String companyName;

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
        }
    }
}
