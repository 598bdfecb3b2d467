/*
 * Holds a list of companies, each an id paired with a display name; the list is null until set.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of ticketOrderCompanyList() / ticketOrderCompanyV2List(): companies an order can be filed
 * against.
 */
public class TicketOrderCompanyListBean {
    private List<CompaniesBean> companies;

    public List<CompaniesBean> getCompanies() {
        return companies;
    }

    public void setCompanies(List<CompaniesBean> companies) {
        this.companies = companies;
    }

    public static class CompaniesBean {
        /**
         * Each entry pairs this id with companyName; both are null until set, so an entry built by
         * hand needs both filled.
         */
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
