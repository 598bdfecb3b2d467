/*
 * Holds the rights of one card as groups. Each group has its own name, open flag and list of
 * single rights, and each right has an id, a name and an open flag. Flags default to 0 when the
 * server leaves them out, which reads as not granted.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of cardAuthInfo(): the rights of one staff card, in groups. open is 1 when granted.
 */
public class CardAuthInfoBean {
    private List<AuthsBean> auths;

    public List<AuthsBean> getAuths() {
        return auths;
    }

    public void setAuths(List<AuthsBean> auths) {
        this.auths = auths;
    }

    public static class AuthsBean {
        private String authName;
        /**
         * Group-level flag, kept separate from the flags of the rights inside the group.
         */
        private int open;
        private List<AuthListBean> authList;

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public List<AuthListBean> getAuthList() {
            return authList;
        }

        public void setAuthList(List<AuthListBean> authList) {
            this.authList = authList;
        }

        public static class AuthListBean {
            /**
             * Id of a single right within its group.
             */
            private String authId;
            private String authName;
            /**
             * Any value other than 1, including a missing key read as 0, means the right is not
             * granted.
             */
            private int open;

            public String getAuthId() {
                return authId;
            }

            public void setAuthId(String authId) {
                this.authId = authId;
            }

            public String getAuthName() {
                return authName;
            }

            public void setAuthName(String authName) {
                this.authName = authName;
            }

            public int getOpen() {
                return open;
            }

            public void setOpen(int open) {
                this.open = open;
            }
        }
    }
}
