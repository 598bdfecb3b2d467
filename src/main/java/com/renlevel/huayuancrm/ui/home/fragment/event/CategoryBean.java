/*
 * Holds the classification answer as two lists of plain beans with getters and setters: banners
 * and top-level types. Each list is null until filled. TypeListBean keeps a select flag beside the
 * server fields, so a list can mark its picked type on the bean itself.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

/**
 * Result of category(): classification banners and top-level goods types.
 */
public class CategoryBean {
    private List<BannerListBean> bannerList;
    private List<TypeListBean> typeList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    /**
     * event says where a tap goes and eventId its target.
     */
    public static class BannerListBean {
        private String source;
        /**
         * An int code; this class gives its values no meaning and does not check them.
         */
        private int event;
        private String eventId;
        private String memo;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getEvent() {
            return event;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

    /**
     * select is the local state of the picked type.
     */
    public static class TypeListBean {
        private String typeId;
        private String typeName;
        /**
         * False on every new bean, so a freshly loaded list has nothing picked; setting one flag
         * does not clear the others.
         */
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
