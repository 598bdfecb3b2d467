// Stand-in for danmuku's DanMuModel: one barrage item (text, colours, background and spacing in px).
package com.anbetter.danmuku.model;

import android.graphics.drawable.Drawable;

public class DanMuModel {
    /** Display type of an item that scrolls from right to left. */
    public static final int RIGHT_TO_LEFT = 1;

    public String text;
    public float textSize;
    public int textColor;
    public int marginLeft;
    public int textMarginLeft;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    private int displayType = RIGHT_TO_LEFT;
    private int priority;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getPriority() {
        return priority;
    }

    /** Items with a higher priority leave the waiting queue first. */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
