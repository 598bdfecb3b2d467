/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), the short-video UI kit built on the LiteAV native SDK, which cannot load here: its small utility classes, written from how the app calls them. */
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

/** Playback quality reports; written to the log, as there is no report server here. */
public class LogReport {
    private static final String TAG = "LogReport";
    private static final LogReport INSTANCE = new LogReport();

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void reportVodPlaySucc(int event) {
        Log.i(TAG, "vod play succeeded, event " + event);
    }

    public void reportVodPlayFail(int event) {
        Log.w(TAG, "vod play failed, event " + event);
    }
}
