package com.welberix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welberix.common.app.BCApplication;

/**
 * SharedPreferences 工具类. Every form uses the one file FILE_NAME; the forms without a Context
 * use BCApplication.appContext.
 */
public class SPUtils {

    private static final String FILE_NAME = "youyipai_sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its runtime type (String, Integer, Boolean, Long, Float); any other
     * value is stored as its toString, and null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void put(String key, Object value) {
        put(BCApplication.appContext, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The stored value as text, whatever its type; "" when the key is absent.
     */
    public static String getString(String key) {
        Object value = prefs(BCApplication.appContext).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
