/*
 * Sends each message to the Android log under one shared tag; String.valueOf turns a null message
 * into the text null first.
 */
package com.bq.intouchandroid.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "InTouch";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    //严重错误
    public static void sf(String msg) {
        Log.wtf(TAG, String.valueOf(msg));
    }
}
