/*
 * Pairs a tool's label with a drawable id. ImageTypeAdapter shows both and picks the screen by
 * exact match on the label, so renaming an entry changes where its tap goes.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

/**
 * One tool of the workbench grid: its name and icon.
 */
public class AuthsBean {
    private String name;
    /** Drawable resource id. */
    private int icon;

    public AuthsBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
