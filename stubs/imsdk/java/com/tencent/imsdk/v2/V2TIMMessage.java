/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.Map;
import java.util.WeakHashMap;

/** The V2 view of a message; each TIMMessage has exactly one V2TIMMessage. */
public class V2TIMMessage {
    private static final Map<TIMMessage, V2TIMMessage> VIEWS = new WeakHashMap<>();

    final TIMMessage message;

    private V2TIMMessage(TIMMessage message) {
        this.message = message;
    }

    static V2TIMMessage of(TIMMessage message) {
        if (message == null) {
            return null;
        }
        synchronized (VIEWS) {
            V2TIMMessage v = VIEWS.get(message);
            if (v == null) {
                v = new V2TIMMessage(message);
                VIEWS.put(message, v);
            }
            return v;
        }
    }

    /** For a one-to-one message, the other user of its conversation; null for group messages or before sending. */
    public String getUserID() {
        TIMConversation c = message.getConversation();
        return c != null && c.getType() == TIMConversationType.C2C ? c.getPeer() : null;
    }

    /** Send time in seconds since the epoch. */
    public long getTimestamp() {
        return message.timestamp();
    }

    /** True when the logged-in user sent this message. */
    public boolean isSelf() {
        return message.isSelf();
    }

    /** The IM message this view is of (the UI kit's MessageInfo wraps it). */
    public TIMMessage getTIMMessage() {
        return message;
    }

    /** The text element when the message is a text message, else null. */
    public V2TIMTextElem getTextElem() {
        return message.getElement(0) instanceof V2TIMTextElem ? (V2TIMTextElem) message.getElement(0) : null;
    }
}
