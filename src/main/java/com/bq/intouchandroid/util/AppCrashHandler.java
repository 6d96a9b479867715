package com.bq.intouchandroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.activity.SplashActivity;

import java.util.ArrayList;

/**
 * 捕获应用程序中的异常
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    private static AppCrashHandler INSTANCE = new AppCrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;//系统默认的UncaughtException处理类
    private Context mContext; //程序的Context对象
    private AppCrashHandler() {
    }

    public static AppCrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Kept for the life of the singleton and used for both the toast and the restart intent.
        mContext = context;
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();//获取系统默认的UncaughtException处理器
        // Stops a second init from installing this handler again, which would make mDefaultHandler
        // refer to itself.
        if (exceptionHandler == this) {
            //如果默认处理器是此CrashHandler，返回
            return;
        }
        // The previous handler gets the crashes that a restart would only repeat (see
        // uncaughtException).
        mDefaultHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler(this);//设置此CrashHandler为程序的默认处理器
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // Once a screen past SplashActivity has opened, the crash leads to a toast, a relaunch of
        // SplashActivity and a kill of the current process.
        for (Activity activity : new ArrayList<>(MyApp.activities)) {
            if (!(activity instanceof SplashActivity)) {
                showToast(thread, ex);
                return;
            }
        }
        // A crash while the app or its splash screen starts would come again after each relaunch:
        // the saved default handler reports it and ends the app.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理，打印错误信息，显示Toast提示，清除缓存的数据
     *
     * @param ex 异常
     * @return true :处理了该异常信息;否则返回false
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        ex.printStackTrace();//打印出当前调用栈信息

        //启用一个中间子线程来显示Toast
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();//为显示Toast提供消息队列处理
                Toast.makeText(mContext, "程序异常；正准备重启！！", Toast.LENGTH_LONG).show();
                Looper.loop();// 消息开始循环，显示UI
            }
        }.start();

        MyApp.clearMyappInfo();//清除缓存的数据

        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /*启用一个中间子线程来显示Toast，然后重启应用*/
    private void showToast(final Thread thread, Throwable ex) {
        // A fresh thread with its own Looper is used because a Toast needs a Looper, and the
        // crashing thread may be the main thread, whose loop has stopped.
        new Thread(new Runnable() {//同样，启动一个子线程，来显示Toast
            @Override
            public void run() {
                //1.配置一个消息(Looper)队列：
                Looper.prepare();//因为是在子线程中显示Toast，所以需要此方法
                //2.提示重启
                Toast.makeText(mContext, "程序异常，正在重新启动", Toast.LENGTH_LONG).show();
                //3.开启消息队列;
                Looper.loop();// 消息开始循环，显示UI
            }
        }).start();
        // The 500 ms pause gives the toast thread time to post its message before the process is
        // killed.
        try {
            //给Toast留出显示时间
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //开启activity
        restartApp();
    }

    /**
     * 重启应用程序
     */
    private void restartApp() {
        Intent intent = new Intent(mContext, SplashActivity.class);
        // NEW_TASK is required because the activity is started from a Context that may not be an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // 结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
