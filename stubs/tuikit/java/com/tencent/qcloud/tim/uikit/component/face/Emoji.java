/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.component.face;

/** A face: the text code (e.g. "[smile]") that stands for it in message text. */
public class Emoji {
    /**
     * Holds only the face code, with no icon bitmap or size as TUIKit's Emoji carries.
     */
    private final String filter;

    Emoji(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }
}
