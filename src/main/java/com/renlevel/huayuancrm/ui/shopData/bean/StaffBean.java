/*
 * Wraps a list of staff records; each DataBean is a plain holder with public fields and no logic,
 * so nothing here checks or converts values. delFlag, auditState and realStatus are ints
 * defaulting to 0.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * 员工信息
 */
public class StaffBean {



    public List<DataBean> list;


    public static class DataBean {

        public String avatarUrl;
        public String cardId;
        public String companyId;
        public int delFlag;
        public int hasCompany;
        public int hasReal;
        public String name;
        public String userId;
        public String personalWx;
        public String nickName;
        public String position;//职位
        public String phone;
        public String logo;
        public String viewUser;
        public String viewNum;
        public int auditState;
        public int realStatus;




    }
}
