/*
 * Wraps one list of city names; until setCityList runs, getCityList returns null rather than an
 * empty list.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of companyCity(): the cities that have companies.
 */
public class CompanyCityBean {
    private List<String> cityList;

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }
}
