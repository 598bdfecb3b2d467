package com.renlevel.huayuancrm.common.utiles;

import android.content.Context;

import java.io.File;

/** Clears the app's cache folders (internal and external); settings and the login stay. */
public class CleanDataUtils {

    /** Deletes everything in the cache folders; returns false when some file could not be deleted. */
    public static boolean clearAllCache(Context context) {
        if (context == null) {
            return false;
        }
        boolean ok = clearDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            ok &= clearDir(external);
        }
        return ok;
    }

    /** Deletes the folder's contents, keeping the folder itself. */
    private static boolean clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        return ok;
    }

    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }
}
