/*
 * Keeps account settings in SharedPreferences through SPUtils, under fixed keys. Each save sets a
 * static field and writes the preference. Each getter reads the preference again and overwrites
 * the field, so the stored value always wins. Missing strings read as "" and missing booleans as
 * true. saveUserInfo chains four saves for login, and removeUserInfo deletes those same four keys
 * for logout.
 */
package com.bq.intouchandroid.util;

/**
 * SharedPreference中用户账号信息相关工具类
 */
public class AccountSDK {

    //本地USERNAME
    private static String username;
    //本地ID
    private static String id;
    //是否是第一次登陆
    private static boolean isfirst;
    //本地身份验证信息
    private static String token;
    //是否开启消息推送
    private static boolean ispush;
    //是否可搜索
    private static boolean issearch;

    //保存用户名
    public static void saveUserName(String name) {
        username = name;
        SPUtils.getInstance(UIUtils.getContext())
                .putString("USERNAME", username);
    }

    //获取用户名
    public static String getUserName() {
        // A key that was never saved, or was removed at logout, reads as an empty string.
        username =SPUtils.getInstance(UIUtils.getContext()).getString("USERNAME","");
        return username;
    }

    //保存用户Id
    public static void saveUserId(String uid) {
        id = uid;
        SPUtils.getInstance(UIUtils.getContext())
                .putString("USERID", id);
    }

    //获取用户Id
    public static String getUserId() {
        id =SPUtils.getInstance(UIUtils.getContext()).getString("USERID","");
        return id;
    }

    //保存第一次登陆状态
    public static void saveUserIsfirst(boolean isFirst) {
        isfirst = isFirst;
        SPUtils.getInstance(UIUtils.getContext())
                .putBoolean("ISFirstLogin", isfirst);
    }

    //获取是否是第一次登陆状态
    public static boolean getUserIsfirst() {
        // The default of true means a fresh install, or a state after removeUserInfo, counts as a
        // first login.
        isfirst = SPUtils.getInstance(UIUtils.getContext()).getBoolean("ISFirstLogin",true);
        return isfirst;
    }

    //保存本地token
    public static void saveUserToken(String userToken) {
        token = userToken;
        SPUtils.getInstance(UIUtils.getContext())
                .putString("TOKEN", token);
    }

    //获取本地token
    public static String getUserToken() {
        // Returns "" when no token is stored, so callers get an empty string and never null from a
        // missing key.
        token = SPUtils.getInstance(UIUtils.getContext()).getString("TOKEN","");
        return token;
    }

    //清除用户数据[退出]
    public static void removeUserInfo(){
        // Only the four login keys are removed; ISMessagePush and ISCansearch survive logout. The
        // static fields keep their old values until the next getter call rereads them.
        SPUtils.getInstance(UIUtils.getContext()).remove("TOKEN");
        SPUtils.getInstance(UIUtils.getContext()).remove("USERNAME");
        SPUtils.getInstance(UIUtils.getContext()).remove("ISFirstLogin");
        SPUtils.getInstance(UIUtils.getContext()).remove("USERID");
    }

    //保存用户登录信息[登录]
    public static void saveUserInfo(String uName,String uId,String token,Boolean isFirst){
        // isFirst is a Boolean that is unboxed for saveUserIsfirst, so null throws a
        // NullPointerException after name, id and token are already written.
        saveUserName(uName);
        saveUserId(uId);
        saveUserToken(token);
        saveUserIsfirst(isFirst);
    }

    public static void savePushType(boolean isPush) {
        ispush = isPush;
        SPUtils.getInstance(UIUtils.getContext())
                .putBoolean("ISMessagePush", ispush);
    }
    public static boolean getPushType() {
        // Push is treated as on until it is explicitly saved as false.
        ispush = SPUtils.getInstance(UIUtils.getContext()).getBoolean("ISMessagePush",true);
        return ispush;
    }


    public static void saveSearchType(boolean isSearch) {
        issearch = isSearch;
        SPUtils.getInstance(UIUtils.getContext())
                .putBoolean("ISCansearch", issearch);
    }
    public static boolean getSearchType() {
        // Searchable is treated as on until it is explicitly saved as false.
        issearch = SPUtils.getInstance(UIUtils.getContext()).getBoolean("ISCansearch",true);
        return issearch;
    }

}
