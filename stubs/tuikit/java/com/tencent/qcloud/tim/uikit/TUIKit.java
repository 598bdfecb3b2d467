/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    /**
     * Registers a listener for IM connection events. The in-process IM service has no other
     * terminal that could take over the login, so no forced-offline event is ever raised.
     */
    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }
}
