/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load on the JVM.
 * Only the members the app calls; each MMKV id is kept in an Android SharedPreferences file
 * ("mmkv_<id>") of the context given to initialize, so values persist like MMKV's. The crypt key
 * is accepted and not used.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    /** Looked up on every call, so an instance follows the context of the latest initialize. */
    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV("mmkv_" + mmapID);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
        return this;
    }

    public MMKV putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }
}
