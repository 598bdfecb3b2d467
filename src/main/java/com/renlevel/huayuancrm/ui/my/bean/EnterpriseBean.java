/*
 * Company profile whose address is split into area, street and number parts beside a combined
 * address field. It is Serializable, so it can be written whole with Java serialization, for
 * example into a Bundle.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {

    public String addrArea;
    public String addrNo;
    public String addrStreet;
    public String companyLogo;
    public String industryName;
    public String mainMaterial;
    public String wechat;
    public String address;
    public String companyName;
    public String companyId;
    public int companyType;
    public String contactPhone;
    public String furnitureStyle;
    public String licensePhotos;
    public String slogan;
}
