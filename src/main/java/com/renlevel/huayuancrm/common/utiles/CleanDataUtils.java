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

    /** The size of the cache folders as the settings row shows it: "0B", "12B", "3.50KB", "1.20MB". */
    public static String getTotalCacheSize(Context context) {
        if (context == null) {
            return "0B";
        }
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(java.util.Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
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
