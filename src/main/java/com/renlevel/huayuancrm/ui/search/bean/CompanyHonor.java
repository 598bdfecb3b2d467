package com.renlevel.huayuancrm.ui.search.bean;

/**
 * Plain field bag for one company honor; isDel marks a soft delete, so deleted rows may still
 * arrive and must be filtered by the reader.
 */
public class CompanyHonor {
    /**
     * id : id
     * companyId : 企业id
     * title : 荣誉名称title
     * sort : 排序优先级
     * imageUrl : 图片链接
     * createUser : 创建人
     * createTime
     * modifyUser : 修改人
     * modifyTime
     * isDel : 是否已删除（伪删除）
     */

    public String id;
    public String companyId;
    public String title;
    /**
     * Lower or higher sort wins is not fixed here; callers decide the order.
     */
    public int sort;
    public String imageUrl;
    public String createUser;
    public long createTime;
    public String modifyUser;
    public long modifyTime;
    public boolean isDel;

}
