/*
 * Company site content: a list of photo strings and an introduction text.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

public class WebsiteBean {
    public List<String> photos;

    public String companyIntroduce;

}
