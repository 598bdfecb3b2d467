/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

/** One of the logged-in user's conversations, as it was when this object was handed out. */
public class V2TIMConversation {
    private final String userID;
    private final String showName;
    private final String faceUrl;
    private final TIMMessage lastMessage;
    private final int unreadCount;

    private V2TIMConversation(IMStore.Conv conv) {
        userID = conv.getType() == TIMConversationType.C2C ? conv.getPeer() : null;
        showName = conv.getShowName();
        faceUrl = conv.getFaceUrl();
        lastMessage = conv.getLastMessage();
        unreadCount = conv.getUnreadCount();
    }

    static V2TIMConversation of(IMStore.Conv conv) {
        return new V2TIMConversation(conv);
    }

    /** The peer's user id for one-to-one conversations, null for groups. */
    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    /** The peer's avatar URL, "" when it has none. */
    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMMessage getLastMessage() {
        return V2TIMMessage.of(lastMessage);
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
