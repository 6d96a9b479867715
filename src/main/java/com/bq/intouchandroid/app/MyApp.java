/*
 * Application subclass whose static fields hold the login session, open activities and pending
 * friend-request names for the whole process. onCreate stores the instance before starting the
 * crash handler and the EMClient SDK, and getContext works only after that.
 */
package com.bq.intouchandroid.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.util.AppCrashHandler;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;

/**
 * 应用入口：保存登录会话、打开的页面和好友申请名单
 */
public class MyApp extends Application {
    //当前登录的身份验证信息
    public static String Token = "";
    //当前登录用户
    public static UserCenterInfo userinfo;
    //打开的页面，按打开顺序
    public static List<Activity> activities = new ArrayList<>();
    //收到好友申请的环信用户名
    public static List<String> namelist = new ArrayList<>();
    //正在播放的视频
    public static JzvdStd VideoPlaying;
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run by the init calls below can already use getContext.
        instance = this;
        AppCrashHandler.getInstance().init(this);
        EMClient.getInstance().init(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    //关闭所有页面
    public static void exit() {
        // Finishes over a copy so the list may change during finish without breaking the loop;
        // clear then empties it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    //清除缓存的登录数据
    public static void clearMyappInfo() {
        Token = "";
        userinfo = null;
        // Activities and VideoPlaying are left as they are.
        namelist.clear();
    }
}
