/*
 * Wraps one page of staff cards for the rights screen in the same outer, page and entry layout as
 * the other card results. Missing keys leave the page and list null and numbers at 0.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of cardAuth(): staff cards whose rights can be set.
 */
public class CardAuthBean {
    private CardPageBean cardPage;

    public CardPageBean getCardPage() {
        return cardPage;
    }

    public void setCardPage(CardPageBean cardPage) {
        this.cardPage = cardPage;
    }

    /**
     * One page of cards. list holds only this page's entries.
     */
    public static class CardPageBean {
        /**
         * Total page count, 0 when absent.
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
         * setFlag is 0 while no right has been set for the card.
         */
        public static class ListBean {
            /**
             * Identifies the card; name, logo and position describe its holder.
             */
            private String cardId;
            private String logo;
            private String name;
            private String position;
            /**
             * If the reply omits it, the field reads 0, which is the same as no right being set.
             */
            private int setFlag;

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

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public int getSetFlag() {
                return setFlag;
            }

            public void setSetFlag(int setFlag) {
                this.setFlag = setFlag;
            }
        }
    }
}
