// Stand-in for Tencent's MMKV (com.tencent:mmkv). The real library stores its values through a native
// library, which cannot load on this JVM host (Robolectric). This class keeps the values in memory for
// the life of the process, with the members of MMKV that the app calls and their defaults.
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static MMKV defaultInstance;
    private static String rootDir;

    private final Map<String, Object> values = new HashMap<>();

    /** Returns the root directory, as the real one does; here only a name under the app's files dir. */
    public static synchronized String initialize(Context context) {
        if (rootDir == null) {
            rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        }
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    public boolean encode(String key, String value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, value); }

    public boolean encode(String key, boolean value) { return put(key, value); }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public void removeValueForKey(String key) { put(key, null); }

    // The SharedPreferences-style members of the real MMKV that the app calls.
    public int getInt(String key, int defaultValue) { return decodeInt(key, defaultValue); }

    public boolean getBoolean(String key, boolean defaultValue) { return decodeBool(key, defaultValue); }

    public MMKV putString(String key, String value) { encode(key, value); return this; }

    public MMKV putInt(String key, int value) { encode(key, value); return this; }

    public MMKV putBoolean(String key, boolean value) { encode(key, value); return this; }
}
