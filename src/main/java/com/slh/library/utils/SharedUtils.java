/*
 * Wraps one SharedPreferences file in static methods. init picks the file by name through the
 * application context. getString and put read and write that file, so init must run before either
 * of them.
 */
package com.slh.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, chosen by init, read and written by key.
 */
public class SharedUtils {

    private static SharedPreferences sharedPreferences;

    public static void init(Context context, String name) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key gives an empty string.
        return sharedPreferences.getString(key, "");
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Integers and Booleans keep their types; any other value is stored as its toString text,
        // and null stores null.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes in the background and returns at once.
        editor.apply();
    }
}
