package com.bq.intouchandroid;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Host;
import standin.StandInServer;
import standin.Store;

/**
 * Users of the tests: made on the stand-in server with a profile, and signed in the way the app's
 * login leaves a session (token, profile in MyApp, IM account signed in).
 */
public class Users {

    /** A user who completed the sign-up, with that name. */
    public static Store.User add(StandInServer server, String name) {
        synchronized (server.store) {
            Store.User u = server.store.addUser("139" + (10000000 + server.store.users.size()));
            u.name = name;
            u.token = server.store.newId();
            u.firstLogin = false;
            u.birthday = "1995-07-23";
            return u;
        }
    }

    /** Signs the user in, after signing out whoever was signed in, and waits for the IM login. */
    public static void signIn(Host host, Store.User u) {
        EMClient.getInstance().logout(true);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", u.id);
        info.put("name", u.name);
        info.put("photo", u.photo);
        info.put("token", u.token);
        info.put("easemobUserId", u.easemobUserId);
        info.put("easemobPwd", u.easemobPwd);
        info.put("inTouchId", u.inTouchId);
        MyApp.Token = u.token;
        MyApp.userinfo = new Gson().fromJson(new Gson().toJson(info), UserCenterInfo.class);
        boolean[] done = {false};
        EMClient.getInstance().login(u.easemobUserId, u.easemobPwd, new EMCallBack() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onError(int code, String error) {
                throw new IllegalStateException(error);
            }

            public void onProgress(int progress, String status) {
            }
        });
        if (!host.waitFor(() -> done[0])) throw new IllegalStateException("IM login of " + u.name);
    }
}
