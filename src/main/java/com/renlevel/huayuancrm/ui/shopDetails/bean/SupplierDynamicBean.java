/*
 * Wraps one page of dynamics under a dynamics field. Its list reuses the home feed's
 * DynamicsMainBean rows, so shop pages and feed pages share one item type, and pages gives the
 * page count.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;
import java.util.List;

/**
 * Result of supplierDynamic() / dynamicList() / dynamicListMy(): one page of dynamics.
 */
public class SupplierDynamicBean {
    private DynamicsBean dynamics;

    public DynamicsBean getDynamics() {
        return dynamics;
    }

    public void setDynamics(DynamicsBean dynamics) {
        this.dynamics = dynamics;
    }

    public static class DynamicsBean {
        /**
         * Total page count. For example, 5 dynamics at page size 2 give 3 pages.
         */
        private int pages;
        private List<DynamicsMainBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<DynamicsMainBean> getList() {
            return list;
        }

        public void setList(List<DynamicsMainBean> list) {
            this.list = list;
        }
    }
}
