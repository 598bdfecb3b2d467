/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

/** One part of a message; the subclass decides the type. */
public abstract class TIMElem {
    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
