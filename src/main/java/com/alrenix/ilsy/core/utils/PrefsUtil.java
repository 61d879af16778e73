/*
 * Wraps one private SharedPreferences file named after the package. Every call opens the file by
 * name, and Android caches that instance, so all calls share one in-memory map.
 */
package com.alrenix.ilsy.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, one file named after the package.
 */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is unset.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply changes memory at once and writes to disk in the background, so a getString that
        // follows sees the value.
        prefs(context).edit().putString(key, value).apply();
    }
}
