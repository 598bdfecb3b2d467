/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.IMStore;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    static {
        // Only onForceOffline is ever delivered in this stub; the library's IMEventListener also
        // receives events such as onUserSigExpired and onNewMessages.
        IMStore.addForceOfflineListener(new Runnable() {
            @Override
            public void run() {
                for (IMEventListener l : LISTENERS) {
                    l.onForceOffline();
                }
            }
        });
    }

    /**
     * Registers a listener for IM connection events: told onForceOffline when the logged-in
     * account signs in on another terminal (IMStore.loginElsewhere).
     */
    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** Removes a listener added by addIMEventListener; it is told no more events. */
    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }
}
