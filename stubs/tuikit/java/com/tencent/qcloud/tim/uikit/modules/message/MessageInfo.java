/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/** A chat message as the UI kit handles it: wraps the IM message. */
public class MessageInfo {
    private TIMMessage timMessage;
    private V2TIMMessage v2Message;

    public MessageInfo() {
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /** The V2 view of the wrapped message. */
    public V2TIMMessage getTimMessage() {
        return v2Message;
    }

    public void setTimMessage(V2TIMMessage message) {
        this.v2Message = message;
        this.timMessage = message == null ? null : message.getTIMMessage();
    }

    /** True when the logged-in user sent the message. */
    public boolean isSelf() {
        return timMessage != null && timMessage.isSelf();
    }
}
