/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), the short-video UI kit built on the LiteAV native SDK, which cannot load here: its small utility classes, written from how the app calls them. */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

/** The running Application, found through the framework's ActivityThread, as UGCKit is never initialised with one here. */
final class AppContext {
    private AppContext() {
    }

    static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
