/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: an ordered list of elements, plus sender, conversation and time once it has been sent. */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    String owner;
    TIMConversation conversation;
    long timestamp;

    public TIMMessage() {
    }

    /** Returns 0 when the element was added, 1 when it is null. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    /** True when the user whose conversation holds this message is its sender. */
    public boolean isSelf() {
        return sender != null && sender.equals(owner);
    }

    /** The conversation this message was sent in, or null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Send time in seconds since the epoch; 0 before it is sent. */
    public long timestamp() {
        return timestamp;
    }
}
