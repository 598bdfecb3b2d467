/*
 * Holds a list of banner entries, each with a picture source, its ratio, a tap action code with
 * its target id, and a memo.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of indexSubject() / indexNewSubject(): subject banners.
 */
public class IndexSubjectBean {
    private List<SubjectListBean> subjectList;

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * sizeRate is height / width of the picture; event says where a tap goes and eventId its
     * target.
     */
    public static class SubjectListBean {
        private String source;
        /**
         * Example: a view 1080 px wide with sizeRate 0.5 would be 1080 × 0.5 = 540 px tall. An
         * unset entry reads 0.0, which gives zero height if used directly.
         */
        private double sizeRate;
        /**
         * This class gives no meaning to any code; it stores whatever int arrives, and an unset
         * entry reads 0.
         */
        private int event;
        /**
         * eventId is a String, so the one field can hold whichever target id the event code points
         * to.
         */
        private String eventId;
        private String memo;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public double getSizeRate() {
            return sizeRate;
        }

        public void setSizeRate(double sizeRate) {
            this.sizeRate = sizeRate;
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
}
