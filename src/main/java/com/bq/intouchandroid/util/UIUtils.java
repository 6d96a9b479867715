/*
 * Posts each toast to the main looper so that callers on any thread can use it; even a call made
 * on the main thread shows the toast only on a later loop pass.
 */
package com.bq.intouchandroid.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bq.intouchandroid.app.MyApp;

/**
 * 界面相关工具类
 */
public class UIUtils {

    public static Context getContext() {
        return MyApp.getContext();
    }

    //在主线程显示短提示
    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
