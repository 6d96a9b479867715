/*
 * Caches each user's nickname and avatar URL as Gson JSON in the "UserCache" SharedPreferences,
 * keyed by user id. save stamps the current time, and notExistedOrExpired treats an entry older
 * than EXPIRED_TIME the same as a missing one.
 */
package com.bq.intouchandroid.im.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bq.intouchandroid.app.MyApp;
import com.google.gson.Gson;

/**
 * 环信用户的昵称与头像缓存，一天后过期
 */
public class UserCacheManager {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    private static final long EXPIRED_TIME = 24 * 60 * 60 * 1000L;

    public static class UserCacheInfo {
        private String nickName;
        private String avatarUrl;
        private long updateTime;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences("UserCache", Context.MODE_PRIVATE);
    }

    public static UserCacheInfo get(String userId) {
        String json = prefs().getString(userId, null);
        // Missing keys give null.
        return json == null ? null : new Gson().fromJson(json, UserCacheInfo.class);
    }

    //缓存不存在或已过期
    public static boolean notExistedOrExpired(String userId) {
        UserCacheInfo info = get(userId);
        // An entry saved 25 hours ago is 90,000,000 ms old, over the limit, so it counts as
        // expired.
        return info == null || System.currentTimeMillis() - info.updateTime > EXPIRED_TIME;
    }

    public static void save(String userId, String nickName, String avatarUrl) {
        UserCacheInfo info = new UserCacheInfo();
        info.nickName = nickName;
        info.avatarUrl = avatarUrl;
        info.updateTime = System.currentTimeMillis();
        // apply writes to disk in the background but updates the in-memory copy at once, so get
        // sees the new entry immediately.
        prefs().edit().putString(userId, new Gson().toJson(info)).apply();
    }
}
