/*
 * Typed save and load helpers over one private SharedPreferences file used by every call. Each
 * call looks the file up again through the given Context. Saves use commit, which writes to disk
 * synchronously and blocks the calling thread until the write ends. A load returns its default
 * only when the key is absent.
 */
package com.alvanix.free.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static final String PREFERENCES = "VPNPreferences";
    /**
     * Public key under which other code stores the active server configuration string.
     */
    public static final String KEY_ACTIVE_SERVER_CONFIG = "keyActiveServerConfig";

    public static void saveStringPrefs(String key, String value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String loadStringPrefs(String key, String defaultValue, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // If this key was saved with a different type, for example through saveIntPrefs, getString
        // throws ClassCastException instead of returning the default.
        return prefs.getString(key, defaultValue);
    }

    public static void saveIntPrefs(String key, int value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int loadIntPrefs(String key, int defaultValue, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    public static void saveBoolPrefs(String key, Boolean value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // value is a Boolean object unboxed for putBoolean, so passing null throws
        // NullPointerException.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean loadBooleanPrefs(String key, boolean defaultValue, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // The primitive from getBoolean is boxed into the Boolean return type.
        return prefs.getBoolean(key, defaultValue);
    }

    public static void saveLongPrefs(String key, Long value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The Long value is unboxed, so a null value throws NullPointerException before anything
        // is written.
        editor.putLong(key, value);
        editor.commit();
    }

    public static Long loadLongPrefs(String key, Long defaultValue, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // defaultValue is unboxed before the lookup, so a null default throws NullPointerException
        // even when the key exists.
        return prefs.getLong(key, defaultValue);
    }
}
