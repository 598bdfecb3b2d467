/*
 * Carries the keyword list as given; getKeywords returns null until setKeywords has been called.
 */
package com.renlevel.huayuancrm.ui.search.bean;

import java.util.List;

/**
 * Result of searchKeyword(): suggested search words.
 */
public class SearchKeywordBean {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
