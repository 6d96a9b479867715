/*
 * Wraps one private SharedPreferences file for string and boolean values. getInstance builds a new
 * wrapper on each call, but every wrapper uses the same file. Each setter uses apply, so reads see
 * the new value at once while the disk write happens in the background.
 */
package com.bq.intouchandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，数据存于 localToken 文件
 */
public class SPUtils {
    public static final String FILE_NAME = "localToken";
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
