package com.bq.intouchandroid;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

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
        MyApp.Token = u.token;
        synchronized (Host.server.store) {
            MyApp.userinfo = new Gson().fromJson(new Gson().toJson(Host.server.store.userCenter(u)), UserCenterInfo.class);
        }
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

    /** A text message that the user sends from another phone: straight through the IM relay. */
    public static void sendFromAnotherPhone(StandInServer server, Store.User from, Store.User to, String text) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("user", from.easemobUserId);
        login.addProperty("password", from.easemobPwd);
        JsonObject send = new JsonObject();
        send.addProperty("token", relay(server, "login", login).get("token").getAsString());
        send.addProperty("to", to.easemobUserId);
        send.addProperty("text", text);
        send.addProperty("time", System.currentTimeMillis());
        relay(server, "send", send);
    }

    private static JsonObject relay(StandInServer server, String op, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "im/" + op).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
