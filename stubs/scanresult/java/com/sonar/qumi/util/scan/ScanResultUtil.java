// Stand-in for ScanResultUtil (com.sonar.qumi): reads a named column of the cursor's current row
// (missing column or null: 0 / null) and names the album (parent folder) of a media path.
package com.sonar.qumi.util.scan;

import android.database.Cursor;

import java.io.File;

public final class ScanResultUtil {
    private ScanResultUtil() {
    }

    public static long getLongResultByKey(Cursor cursor, String key) {
        int i = cursor.getColumnIndex(key);
        return i < 0 || cursor.isNull(i) ? 0L : cursor.getLong(i);
    }

    public static int getIntResultByKey(Cursor cursor, String key) {
        int i = cursor.getColumnIndex(key);
        return i < 0 || cursor.isNull(i) ? 0 : cursor.getInt(i);
    }

    public static String getStringResultByKey(Cursor cursor, String key) {
        int i = cursor.getColumnIndex(key);
        return i < 0 ? null : cursor.getString(i);
    }

    /** "/sdcard/DCIM/Camera/a.jpg" gives "Camera"; a path without a folder gives "". */
    public static String getAlbumNameFromPath(String path) {
        if (path == null) return "";
        File parent = new File(path).getParentFile();
        return parent == null ? "" : parent.getName();
    }
}
