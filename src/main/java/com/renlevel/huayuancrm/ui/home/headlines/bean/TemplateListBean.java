/*
 * Holds a list of poster templates, each with an id, an image URL, the template's size and the
 * size and position of a replaceable picture on it. The template's own size comes as Strings while
 * the picture's values are ints, so a caller that mixes them must parse the Strings first.
 */
package com.renlevel.huayuancrm.ui.home.headlines.bean;

import java.util.List;

/**
 * Result of templateList(): poster templates.
 */
public class TemplateListBean {
    private List<TemplatesBean> templates;

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesBean> templates) {
        this.templates = templates;
    }

    /**
     * imgWidth / imgHeight and positionWidth / positionHeight place the replaceable picture on a
     * template of imgUrlWidth x imgUrlHeight.
     */
    public static class TemplatesBean {
        private String id;
        private String imgUrl;
        /**
         * Both of these are Strings, and Integer.parseInt on a null or non-numeric value throws
         * NumberFormatException, so callers must check before converting.
         */
        private String imgUrlWidth;
        private String imgUrlHeight;
        /**
         * The four int fields read 0 when unset, so absent and zero cannot be told apart; unlike
         * the template size they need no parsing.
         */
        private int imgWidth;
        private int imgHeight;
        private int positionWidth;
        private int positionHeight;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrlWidth() {
            return imgUrlWidth;
        }

        public void setImgUrlWidth(String imgUrlWidth) {
            this.imgUrlWidth = imgUrlWidth;
        }

        public String getImgUrlHeight() {
            return imgUrlHeight;
        }

        public void setImgUrlHeight(String imgUrlHeight) {
            this.imgUrlHeight = imgUrlHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public int getPositionWidth() {
            return positionWidth;
        }

        public void setPositionWidth(int positionWidth) {
            this.positionWidth = positionWidth;
        }

        public int getPositionHeight() {
            return positionHeight;
        }

        public void setPositionHeight(int positionHeight) {
            this.positionHeight = positionHeight;
        }
    }
}
