/*
 * Each constant holds the compiled regex that AutoLinkTextView.linkify runs over the text; the
 * pattern field is package-private, so only this package reads it.
 */
package com.renlevel.huayuancrm.common.views.autolinktextview;

import java.util.regex.Pattern;

/**
 * Kinds of text {@link AutoLinkTextView} turns into tappable links, each with the pattern that finds it.
 */
public enum AutoLinkMode {
    /** "#topic" (letters, digits, underscore or Chinese). */
    MODE_HASHTAG(Pattern.compile("#[\\w\\u4e00-\\u9fa5]+")),
    /** "@name". */
    MODE_MENTION(Pattern.compile("@[\\w\\u4e00-\\u9fa5]+")),
    /** http(s) or www. addresses. */
    MODE_URL(Pattern.compile("(?:https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+",
            Pattern.CASE_INSENSITIVE));

    final Pattern pattern;

    AutoLinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
