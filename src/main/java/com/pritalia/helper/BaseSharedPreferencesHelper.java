/*
 * Static get and put helpers over a named private SharedPreferences file, which is looked up by
 * name on every call. Callers therefore pass the Context and the file name each time. Writes go
 * through apply, so a read right after a put already sees the new value, while the disk write
 * happens later.
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSharedPreferencesHelper {

    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The default is returned as is, null included, when the key is absent.
     */
    public static Boolean getBoolean(Context context, String fileName, String key, Boolean defValue) {
        SharedPreferences prefs = getPreferences(context, fileName);
        // contains is checked first because SharedPreferences.getBoolean needs a primitive default
        // and so could not hand back a null default.
        if (!prefs.contains(key)) {
            return defValue;
        }
        // The false default is never used here, since the key is known to exist.
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(Context context, String fileName, String key, Boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return getPreferences(context, fileName).getInt(key, defValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return getPreferences(context, fileName).getString(key, defValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String fileName, String key) {
        getPreferences(context, fileName).edit().remove(key).apply();
    }
}
