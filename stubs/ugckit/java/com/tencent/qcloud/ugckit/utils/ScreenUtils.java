/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), the short-video UI kit built on the LiteAV native SDK, which cannot load here: its small utility classes, written from how the app calls them. */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

public class ScreenUtils {
    /** Display height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
