/*
 * Holds one level of sub-types as a list of id-and-name pairs with getters and setters, and the
 * list is null until filled. Unlike CategoryBean's TypeListBean, this one has no select flag, so a
 * pick is not kept on these beans.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

/**
 * Result of categoryChild(): the sub-types of one goods type.
 */
public class CategoryChildBean {
    private List<TypeListBean> typeList;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public static class TypeListBean {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
