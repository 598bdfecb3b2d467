/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/** One row of the conversation list: peer id, title, whether it is a group, unread count. */
public class ConversationInfo {
    /**
     * Only these four values exist here; TUIKit's ConversationInfo also carries the last message,
     * its time and icons.
     */
    private final String id;
    private final String title;
    private final boolean group;
    private final int unRead;

    public ConversationInfo(String id, String title, boolean group, int unRead) {
        this.id = id;
        this.title = title;
        this.group = group;
        this.unRead = unRead;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public int getUnRead() {
        return unRead;
    }

    @Override
    public String toString() {
        return "ConversationInfo{id=" + id + ", title=" + title + ", group=" + group + ", unRead=" + unRead + "}";
    }
}
