/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

/**
 * A handle on the logged-in user's conversation with one peer (user id or group id); the handle a
 * received message carries stays on its recipient's conversation (its device's).
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final String owner;

    TIMConversation(TIMConversationType type, String peer) {
        this(type, peer, null);
    }

    TIMConversation(TIMConversationType type, String peer, String owner) {
        this.type = type;
        this.peer = peer;
        this.owner = owner;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The newest message of this conversation for the logged-in user, or null when there is none. */
    public TIMMessage getLastMsg() {
        IMStore.Conv conv = owner == null ? IMStore.find(type, peer) : IMStore.find(owner, type, peer);
        return conv == null ? null : conv.getLastMessage();
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMStore.send(type, peer, msg, cb);
    }
}
