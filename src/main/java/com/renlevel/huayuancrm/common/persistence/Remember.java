/*
 * Every accessor is static and goes through prefs(), which returns the one SharedPreferences that
 * init opened. Later init calls return the first instance and ignore their name. Writes use
 * apply(), so they reach memory at once and disk in the background.
 */
package com.renlevel.huayuancrm.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static key-value store over one SharedPreferences file, opened once by init(context, name).
 */
public class Remember {

    private static Remember instance;

    private static SharedPreferences preferences;

    public static synchronized Remember init(Context context, String name) {
        if (instance == null) {
            // The application context is used rather than the caller's, so the file is not tied to
            // a screen.
            preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            instance = new Remember();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        if (instance == null) {
            // Before init has run, FastData.getInstance() is called, and the field is then
            // returned as it stands.
            FastData.getInstance();
        }
        return preferences;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return prefs().getString(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return prefs().getBoolean(key, fallback);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long fallback) {
        return prefs().getLong(key, fallback);
    }



    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

}
