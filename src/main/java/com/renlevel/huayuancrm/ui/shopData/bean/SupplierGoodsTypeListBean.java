/*
 * Plain data holder for goods types with sub-types. SupplierGoodsTypeListBean holds TypesBean
 * groups, and each group can carry sub-types in two separate lists, child and childList, both of
 * TypesListBean. Groups and sub-types each have id, typeId and goodstypeId side by side. Which of
 * these identifies an entry depends on the call it came from, as the nested type comments note.
 * Accessors only store and return references, with no copying or checks.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of goodsListType() / typelist() / shopType(): goods types with their sub-types.
 */
public class SupplierGoodsTypeListBean {
    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    /**
     * typelist() keys its groups by goodstypeId and goodsListType() by id; isSelected is the local
     * selection state.
     */
    public static class TypesBean {
        private String id;
        private String typeId;
        private String goodstypeId;
        private String name;
        /**
         * Defaults to false. The accessor pair is isSelected()/setSelected(boolean), so the bean
         * property is named "selected".
         */
        private boolean isSelected;
        /**
         * child and childList are independent fields, and nothing here copies one into the other.
         * A reader must use the list its source fills, and the other may stay null.
         */
        private List<TypesListBean> child;
        private List<TypesListBean> childList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getGoodstypeId() {
            return goodstypeId;
        }

        public void setGoodstypeId(String goodstypeId) {
            this.goodstypeId = goodstypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public List<TypesListBean> getChild() {
            return child;
        }

        public void setChild(List<TypesListBean> child) {
            this.child = child;
        }

        public List<TypesListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<TypesListBean> childList) {
            this.childList = childList;
        }

        /**
         * Sub-types of typelist() are picked by goodstypeId, those of goodsListType() by id; select
         * is the local selection state, 1 when picked.
         */
        public static class TypesListBean {
            private String id;
            private String typeId;
            private String goodstypeId;
            private String name;
            private String groupName;
            /**
             * Defaults to 0, meaning not picked. Groups use a boolean and sub-types an int, so the
             * checks differ: group.isSelected() against child.getSelect() == 1.
             */
            private int select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getGoodstypeId() {
                return goodstypeId;
            }

            public void setGoodstypeId(String goodstypeId) {
                this.goodstypeId = goodstypeId;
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
