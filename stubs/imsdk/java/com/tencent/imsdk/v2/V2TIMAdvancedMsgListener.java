/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import java.util.List;

/** Message events; every method does nothing unless overridden. */
public abstract class V2TIMAdvancedMsgListener {
    /** Called on the main Looper for each message arriving in one of the logged-in user's conversations. */
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
