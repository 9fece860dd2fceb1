/*
 * Reads and writes typed values in one shared preferences file opened in multi-process mode. Each
 * call fetches the preferences again instead of caching them. Writes use apply, so the in-memory
 * value changes at once and the disk write happens in the background. Several methods are pure
 * aliases, such as getIntOrDefault, loadInt and saveInt.
 */
package com.garrofen.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrofen.utils.AppContext;

/**
 * The app's settings store, one preferences file read by every process (the UI, the script
 * service and the float window run apart).
 */
public class PrefsUtils {

    private static final String NAME = "spirit_prefs";

    @SuppressWarnings("deprecation")
    private static SharedPreferences prefs() {
        // MODE_MULTI_PROCESS makes the framework recheck the file for changes written by another
        // process when the preferences are fetched, which is why they are fetched again on every
        // call.
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply does not wait for the disk write, so another process can read the old value until
        // that write has finished.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        // A missing key reads as 0; a key stored with another type makes SharedPreferences throw
        // ClassCastException.
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static int getIntOrDefault(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static int loadInt(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        // A missing key returns defValue, which may itself be null.
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
