/*
 * Data holder with public address and name fields and private fields read through getters. The two
 * company ids have getters but no setters, so they can be filled only by reflection or stay null.
 * isApp defaults to 0 when never set.
 */
package com.renlevel.huayuancrm.ui.news.evnet;

public class ImInfoBean {

    public String addrArea;
    public String addrNo;
    public String addrStreet;
    private String myCompanyId;
    private String companyId;
    private int isApp;
    private String personalWx;
    private String phone;
    private String toId;
    public String name;

    public String getMyCompanyId() {
        return myCompanyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getIsApp() {
        return isApp;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public String getPersonalWx() {
        return personalWx;
    }

    public void setPersonalWx(String personalWx) {
        this.personalWx = personalWx;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
