/*
 * Wraps one page of join requests: the outer bean holds the page, and the page holds the total
 * page count and the entries. A missing cardPage or list stays null, so readers must check both
 * before iterating.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of cardApply(): pending requests to join the company.
 */
public class CardApplyBean {
    private CardPageBean cardPage;

    public CardPageBean getCardPage() {
        return cardPage;
    }

    public void setCardPage(CardPageBean cardPage) {
        this.cardPage = cardPage;
    }

    public static class CardPageBean {
        /**
         * Total page count reported by the reply. It is 0 when the key is absent.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One applicant, identified by cardId, with logo, name and request time.
         */
        public static class ListBean {
            private String cardId;
            private String logo;
            private String name;
            /**
             * Held as a long, and 0 when the reply omits it.
             */
            private long time;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
