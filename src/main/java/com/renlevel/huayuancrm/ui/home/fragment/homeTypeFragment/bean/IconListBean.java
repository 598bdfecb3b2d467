/*
 * A serializable group of icons: a public name and a public children list, where each child holds
 * memo, source, event and eventId. Both levels implement Serializable, so the whole tree can be
 * written out only while every field type stays serializable.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of home icons with its entries.
 */
public class IconListBean implements Serializable {
    public String name;
    /**
     * This list is public and is also returned by getChildren as the same object, so a change made
     * through either one shows through the other; there is no setter.
     */
    public List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * event says where a tap goes and eventId its target.
     */
    public static class ChildrenBean implements Serializable {
        private String memo;
        private String source;
        private int event;
        private String eventId;

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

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
    }
}
