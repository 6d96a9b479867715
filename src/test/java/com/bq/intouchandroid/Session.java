package com.bq.intouchandroid;

import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import standin.Host;
import standin.StandInServer;
import standin.Store;

/**
 * Test helper: signed-up users in the stand-in server, their backend calls over HTTP, and the
 * app's session held as after a sign-in.
 */
public class Session {
    private static int phones;

    /** A user who finished the sign-up, with a token. */
    public static Store.User user(StandInServer s, String name) {
        synchronized (s.store) {
            Store.User u = s.store.addUser(String.format("1390000%04d", ++phones));
            u.name = name;
            u.sex = "男";
            u.birthday = "1990-01-01";
            u.token = s.store.newId();
            u.firstLogin = false;
            return u;
        }
    }

    /** The app signed in as the user: MyApp's token and user, as the sign-in leaves them. */
    public static void signIn(Store.User u) {
        MyApp.Token = u.token;
        String info;
        synchronized (Host.server.store) {
            info = StandInServer.GSON.toJson(Host.server.store.userCenter(u));
        }
        MyApp.userinfo = new Gson().fromJson(info, UserCenterInfo.class);
    }

    /** A backend call as the user: params as key, value pairs; the reply's "result". */
    public static JsonObject call(StandInServer s, Store.User u, String method, Object... params) throws Exception {
        Map<String, Object> p = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) p.put((String) params[i], params[i + 1]);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", "1");
        body.put("jsonrpc", "2.0");
        body.put("method", "InTouch.AppPort." + method);
        body.put("token", u.token);
        body.put("params", p);
        return post(s.url() + method, body);
    }

    /** A call to the IM relay (standin.ImRelay), e.g. "login", as key, value pairs; the answer. */
    public static JsonObject relay(StandInServer s, String op, Object... params) throws Exception {
        Map<String, Object> p = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i += 2) p.put((String) params[i], params[i + 1]);
        return post(s.url() + "im/" + op, p);
    }

    private static JsonObject post(String url, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(sc.next()).getAsJsonObject();
        }
    }

    /** A post of the user through the backend's MessagePublish: text, category, message type, image keys. */
    public static void publish(StandInServer s, Store.User u, String content, String category, String type, String... keys) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Content", content);
        m.put("InformationCategory", category);
        m.put("MessageType", type);
        m.put("IsPublic", true);
        java.util.List<Map<String, String>> files = new java.util.ArrayList<>();
        for (String k : keys) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("Key", k);
            f.put("BucketName", "intouchbucket");
            files.add(f);
        }
        m.put("AttachmentList", files);
        call(s, u, "AjaxUserOperation.MessagePublish", "message", m);
    }
}
