/*
 * Carries one message count that is fixed at construction; there is a getter but no setter.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

public class MessageEvent {
    long messageCount;

    public long getMessageCount() {
        return messageCount;
    }

    public MessageEvent(long messageCount) {
        this.messageCount = messageCount;
    }
}
