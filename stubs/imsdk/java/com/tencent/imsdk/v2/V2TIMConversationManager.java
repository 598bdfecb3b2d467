/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private volatile V2TIMConversationListener listener;

    V2TIMConversationManager() {
        // This observer relays only new-message and conversation-change events, so the stub never
        // calls onSyncServerStart, onSyncServerFinish or onSyncServerFailed, unlike the SDK, which
        // reports its server conversation sync through them after login.
        IMStore.addObserver(new IMStore.Observer() {
            @Override
            public void onNewMessage(IMStore.Conv conv, TIMMessage msg, boolean newConversation) {
                V2TIMConversationListener l = listener;
                if (l != null) {
                    List<V2TIMConversation> list = Collections.singletonList(V2TIMConversation.of(conv));
                    if (newConversation) {
                        l.onNewConversation(list);
                    } else {
                        l.onConversationChanged(list);
                    }
                }
            }

            @Override
            public void onConversationChanged(IMStore.Conv conv) {
                V2TIMConversationListener l = listener;
                if (l != null) {
                    l.onConversationChanged(Collections.singletonList(V2TIMConversation.of(conv)));
                }
            }
        });
    }

    /** Replaces the listener set before. */
    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /** Conversations newest first, from index nextSeq, at most count of them. */
    public void getConversationList(long nextSeq, int count, final V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<IMStore.Conv> all = IMStore.conversations();
        if (all == null) {
            post(callback, IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
            return;
        }
        if (nextSeq < 0 || count <= 0) {
            post(callback, IMStore.ERR_INVALID_PARAMETERS, "nextSeq must be >= 0 and count > 0");
            return;
        }
        int from = (int) Math.min(nextSeq, all.size());
        int to = (int) Math.min((long) from + count, all.size());
        List<V2TIMConversation> page = new ArrayList<>();
        for (IMStore.Conv c : all.subList(from, to)) {
            page.add(V2TIMConversation.of(c));
        }
        final V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), page);
        if (callback != null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    static void post(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }
}
