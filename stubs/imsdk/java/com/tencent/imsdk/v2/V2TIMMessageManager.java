/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
        IMStore.addObserver(new IMStore.Observer() {
            @Override
            public void onNewMessage(IMStore.Conv conv, TIMMessage msg, boolean newConversation) {
                V2TIMMessage v2 = V2TIMMessage.of(msg);
                for (V2TIMAdvancedMsgListener l : listeners) {
                    l.onRecvNewMessage(v2);
                }
            }

            @Override
            public void onConversationChanged(IMStore.Conv conv) {
            }
        });
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(new V2TIMTextElem(text));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(new V2TIMImageElem(imagePath));
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return create(new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return create(new V2TIMCustomElem(data, description, extension));
    }

    private static V2TIMMessage create(com.tencent.imsdk.TIMElem elem) {
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        return V2TIMMessage.of(m);
    }

    /**
     * Up to count messages of the one-to-one conversation with userID, newest first, starting
     * just before lastMsg (from the newest message when lastMsg is null).
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (IMStore.loginUser() == null) {
            V2TIMConversationManager.post(callback, IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
            return;
        }
        if (count <= 0) {
            V2TIMConversationManager.post(callback, IMStore.ERR_INVALID_PARAMETERS, "count must be > 0");
            return;
        }
        IMStore.Conv conv = IMStore.find(TIMConversationType.C2C, userID);
        List<TIMMessage> all = conv == null ? new ArrayList<TIMMessage>() : conv.getMessages();
        int start = all.size() - 1;
        if (lastMsg != null) {
            start = all.indexOf(lastMsg.message) - 1;
        }
        final List<V2TIMMessage> page = new ArrayList<>();
        for (int i = start; i >= 0 && page.size() < count; i--) {
            page.add(V2TIMMessage.of(all.get(i)));
        }
        if (callback != null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(page);
                }
            });
        }
    }

    /** Clears the unread count of the one-to-one conversation with userID. */
    public void markC2CMessageAsRead(String userID, final V2TIMCallback callback) {
        // This stub only clears the local unread count and sends no receipt; in the IM SDK,
        // marking a C2C conversation read also sends the peer a read receipt.
        final boolean ok = IMStore.markRead(TIMConversationType.C2C, userID);
        if (callback != null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onError(IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
                    }
                }
            });
        }
    }
}
