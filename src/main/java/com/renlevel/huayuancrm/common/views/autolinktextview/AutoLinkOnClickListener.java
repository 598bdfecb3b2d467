/*
 * Called from a LinkSpan tap with that span's mode and the exact substring it matched.
 */
package com.renlevel.huayuancrm.common.views.autolinktextview;

/**
 * Told which kind of link was tapped in an {@link AutoLinkTextView} and its text (e.g. "#topic").
 */
public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
