/*
 * Plain data holder for the shop's goods types in two levels. SupplierGoodsTypeBean holds
 * TypesBean groups, and each group has a name and a childList of TypesListBean entries that carry
 * the typeId a pick refers to. Accessors only store and return references.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of supplierGoodsType(): the shop's goods types, in groups.
 */
public class SupplierGoodsTypeBean {
    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public static class TypesBean {
        private String name;
        /**
         * Null when a group has no children set, so check it before iterating.
         */
        private List<TypesListBean> childList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TypesListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<TypesListBean> childList) {
            this.childList = childList;
        }

        /**
         * select is the local selection state, 1 when picked.
         */
        public static class TypesListBean {
            private String typeId;
            private String name;
            /**
             * Set on its own, apart from the parent group's name; nothing here ties the two
             * together.
             */
            private String groupName;
            /**
             * Defaults to 0, so every entry starts unpicked.
             */
            private int select;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
