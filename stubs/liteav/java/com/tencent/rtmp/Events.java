/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), whose camera, encoder, network and renderer are Android native code that cannot load here: a plain stand-in that keeps the player/pusher state the app sets and reports the listener events a real start would, without producing any media. */
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Event codes and delivery shared by the players and the pusher; events go to the main Looper. */
final class Events {
    static final int PUSH_CONNECT_SUCC = 1001;
    static final int PUSH_BEGIN = 1002;
    static final int PUSH_OPEN_CAMERA_SUCC = 1003;
    static final int PLAY_CONNECT_SUCC = 2001;
    static final int PLAY_BEGIN = 2004;
    static final int VOD_PREPARED = 2013;

    private Events() {
    }

    static Bundle param(String msg) {
        Bundle b = new Bundle();
        b.putString("EVT_MSG", msg);
        b.putLong("EVT_TIME", System.currentTimeMillis());
        return b;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean isUrl(String url, String... schemes) {
        if (url == null) {
            return false;
        }
        String u = url.trim().toLowerCase(java.util.Locale.ROOT);
        for (String s : schemes) {
            if (u.startsWith(s) && u.length() > s.length()) {
                return true;
            }
        }
        return false;
    }
}
