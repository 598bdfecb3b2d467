/* Stand-in for MMKV (com.tencent.mmkv), a key-value store implemented in Android native code that cannot load here: a key-value store kept in a properties file per store id, under <files dir>/mmkv after initialize(Context). */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Every call reads the store's file and every change rewrites it, so stores opened on the same
 * directory always see the same values. Each value is kept with its type; decoding a number as
 * another number type converts it, any other mismatch gives the default.
 */
public class MMKV {
    private static final Object LOCK = new Object();
    private static String rootDir;

    private final File file;

    private MMKV(File file) {
        this.file = file;
    }

    /** Uses <files dir>/mmkv as the root directory and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (LOCK) {
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    /**
     * The default store. Before initialize it lives in "mmkv" under the system temp directory.
     */
    public static MMKV defaultMMKV() {
        String root;
        synchronized (LOCK) {
            // MMKV itself throws IllegalStateException if defaultMMKV is called before initialize.
            // This stub instead falls back to the temp directory.
            root = rootDir != null ? rootDir : new File(System.getProperty("java.io.tmpdir"), "mmkv").getAbsolutePath();
        }
        return new MMKV(new File(root, "mmkv.default"));
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b", String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, "i", String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, "l", String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, "f", String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, "d", String.valueOf(value));
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return value == null ? remove(key) : put(key, "s", value);
    }

    /** A null value removes the key. */
    public boolean encode(String key, byte[] value) {
        return value == null ? remove(key) : put(key, "B", Base64.encodeToString(value, Base64.NO_WRAP));
    }

    /** A null value removes the key. */
    public boolean encode(String key, Set<String> value) {
        return value == null ? remove(key) : put(key, "S", new JSONArray(value).toString());
    }

    /** Stores the parcelable's flattened form; decodeParcelable rebuilds it through its CREATOR. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return remove(key);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, "P", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String[] v = get(key);
        return v != null && v[0].equals("b") ? Boolean.parseBoolean(v[1]) : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Double n = number(key);
        return n == null ? defaultValue : n.intValue();
    }

    public long decodeLong(String key, long defaultValue) {
        String[] v = get(key);
        if (v != null && (v[0].equals("l") || v[0].equals("i"))) {
            return Long.parseLong(v[1]);
        }
        Double n = number(key);
        return n == null ? defaultValue : n.longValue();
    }

    public float decodeFloat(String key, float defaultValue) {
        Double n = number(key);
        return n == null ? defaultValue : n.floatValue();
    }

    public double decodeDouble(String key, double defaultValue) {
        Double n = number(key);
        return n == null ? defaultValue : n;
    }

    public String decodeString(String key, String defaultValue) {
        String[] v = get(key);
        return v != null && v[0].equals("s") ? v[1] : defaultValue;
    }

    /** null when the key holds no bytes. */
    public byte[] decodeBytes(String key) {
        String[] v = get(key);
        return v != null && v[0].equals("B") ? Base64.decode(v[1], Base64.NO_WRAP) : null;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String[] v = get(key);
        if (v == null || !v[0].equals("S")) {
            return defaultValue;
        }
        try {
            JSONArray array = new JSONArray(v[1]);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
            return set;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /** null when the key holds no parcelable or tClass has no CREATOR. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String[] v = get(key);
        if (v == null || !v[0].equals("P")) {
            return null;
        }
        byte[] bytes = Base64.decode(v[1], Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public void clearAll() {
        synchronized (LOCK) {
            save(new Properties());
        }
    }

    private Double number(String key) {
        String[] v = get(key);
        if (v == null || !"ilfd".contains(v[0])) {
            return null;
        }
        return Double.parseDouble(v[1]);
    }

    /** {type, text} or null when the key is absent. */
    private String[] get(String key) {
        String stored;
        synchronized (LOCK) {
            // MMKV itself serves reads from a memory-mapped copy it keeps loaded. This stub parses
            // the whole properties file again on every read.
            stored = load().getProperty(key);
        }
        if (stored == null || stored.length() < 2 || stored.charAt(1) != ':') {
            return null;
        }
        return new String[]{stored.substring(0, 1), stored.substring(2)};
    }

    private boolean put(String key, String type, String text) {
        if (key == null) {
            return false;
        }
        synchronized (LOCK) {
            Properties p = load();
            p.setProperty(key, type + ":" + text);
            return save(p);
        }
    }

    private boolean remove(String key) {
        synchronized (LOCK) {
            Properties p = load();
            if (key == null || p.remove(key) == null) {
                return true;
            }
            return save(p);
        }
    }

    private Properties load() {
        Properties p = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                // an unreadable file reads as an empty store
            }
        }
        return p;
    }

    private boolean save(Properties p) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            p.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
    }
}
