/*
 * Stores and reads strings in a private SharedPreferences file chosen by name, so callers can keep
 * separate sets of values under different file names.
 */
package com.solbevel.youcai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取的偏好值（如每个用户自己的常用功能）
 */
public class PreferenceFunctionUtil {

    public static void putString(Context context, String fileName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after it already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored.
     */
    public static String getString(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
