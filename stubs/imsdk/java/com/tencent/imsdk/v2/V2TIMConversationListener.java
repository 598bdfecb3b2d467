/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import java.util.List;

/** Conversation events, on the main Looper; every method does nothing unless overridden. */
public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
