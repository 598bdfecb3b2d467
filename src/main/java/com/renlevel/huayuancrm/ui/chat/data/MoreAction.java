/*
 * A plain holder with public fields: an action id, a title and an icon.
 */
package com.renlevel.huayuancrm.ui.chat.data;

/**
 * One entry of the chat "more" panel.
 */
public class MoreAction {
    public int actionId;
    public String titleId;
    /** Drawable resource id. */
    public int iconResId;
}
