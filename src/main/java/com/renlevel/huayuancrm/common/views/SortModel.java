/*
 * Plain data holder with no logic of its own; both fields start null and change only through their
 * setters.
 */
package com.renlevel.huayuancrm.common.views;

/**
 * One entry of a letter-indexed list: the shown name and the section letter ("A"–"Z" or "#") it is filed under.
 */
public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
