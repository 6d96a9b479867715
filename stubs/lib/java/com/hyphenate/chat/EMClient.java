/*
 * Stand-in for the Hyphenate IM SDK's EMClient (stubs/, not the real SDK): talks to the IM relay
 * of the stand-in server (standin.ImRelay).
 *
 * Relay address: the system property "hyphenate.relay" (the start and the tests set it to
 * "<stand-in server base>/im/"), default "http://127.0.0.1:8080/im/". Requests are JSON POSTs.
 *
 * Threads: one background thread makes every relay request, in the order of the calls, and while
 * a user is signed in asks the relay every 100 ms for that user's new events (messages,
 * invitations, acceptances). EMCallBack and every listener are called on the main thread.
 * addContact, acceptInvitation and logout wait for the relay's answer (at most 20 s).
 *
 * Error codes: 200 already signed in, 201 not signed in, 202 wrong password, 204 no such user,
 * 210 no such invitation, 211 already contacts, 400 bad request (those come from the relay),
 * 300 relay not reachable, 301 relay timed out.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class EMClient {
    static final int ALREADY_SIGNED_IN = 200, NOT_SIGNED_IN = 201, NOT_REACHABLE = 300, TIMED_OUT = 301;
    private static final String TAG = "EMClient";
    private static final long POLL_MS = 100;
    private static final EMClient INSTANCE = new EMClient();

    /** The signed-in user and the relay's token for the session. */
    static final class Session {
        final String user, token;

        Session(String user, String token) {
            this.user = user;
            this.token = token;
        }
    }

    private final ScheduledExecutorService worker;
    private volatile Thread workerThread;
    private volatile Session session;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private Context context;

    private EMClient() {
        worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "hyphenate-standin");
            t.setDaemon(true);
            workerThread = t;
            return t;
        });
        worker.scheduleWithFixedDelay(this::poll, POLL_MS, POLL_MS, TimeUnit.MILLISECONDS);
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Called once when the app starts: begins with a fresh client (no session, listeners or
     * conversations of an earlier start in this process) and signs back in the user of the last
     * login that was not logged out, as the SDK does.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        chatManager.reset();
        contactManager.reset();
        Session old = session;
        session = null;
        if (old != null) worker.execute(() -> quietly("logout", json("token", old.token)));
        SharedPreferences p = prefs();
        String user = p.getString("user", null), pwd = p.getString("pwd", null);
        if (user != null && pwd != null) login(user, pwd, null);
    }

    /** Signs in with the IM account; the callback is told on the main thread. */
    public void login(final String user, final String pwd, final EMCallBack callback) {
        worker.execute(() -> {
            try {
                if (session != null) throw new HyphenateException(ALREADY_SIGNED_IN, "already signed in as " + session.user);
                JSONObject answer = call("login", json("user", user, "password", pwd));
                session = new Session(user, answer.optString("token"));
                if (context != null) prefs().edit().putString("user", user).putString("pwd", pwd).apply();
                if (callback != null) onMain(callback::onSuccess);
            } catch (HyphenateException e) {
                Log.w(TAG, "login " + user + ": " + e.getMessage());
                if (callback != null) onMain(() -> callback.onError(e.getErrorCode(), e.getMessage()));
            }
        });
    }

    /** Ends the session, here and on the relay; does nothing when nobody is signed in. */
    public void logout(boolean unbindToken) {
        try {
            await(() -> {
                Session s = session;
                session = null;
                if (context != null) prefs().edit().clear().apply();
                if (s != null) quietly("logout", json("token", s.token));
                return null;
            });
        } catch (HyphenateException e) {
            Log.w(TAG, "logout: " + e.getMessage());
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    Session session() {
        return session;
    }

    /** The session, for a relay call made on the worker thread; fails when nobody is signed in. */
    Session needSession() throws HyphenateException {
        Session s = session;
        if (s == null) throw new HyphenateException(NOT_SIGNED_IN, "not signed in");
        return s;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE);
    }

    /** Asks the relay for the signed-in user's new events and hands them out on the main thread. */
    private void poll() {
        Session s = session;
        if (s == null) return;
        try {
            JSONArray events = call("fetch", json("token", s.token)).getJSONArray("events");
            final List<EMMessage> messages = new ArrayList<>();
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = events.getJSONObject(i);
                final String type = e.optString("type"), from = e.optString("from");
                if ("message".equals(type)) {
                    messages.add(EMMessage.received(from, s.user, e.optString("text"), e.optLong("time")));
                } else if ("invite".equals(type)) {
                    final String reason = e.optString("reason");
                    onMain(() -> contactManager.invited(s.user, from, reason));
                } else if ("accepted".equals(type)) {
                    onMain(() -> contactManager.accepted(s.user, from));
                }
            }
            if (!messages.isEmpty()) onMain(() -> chatManager.received(s.user, messages));
        } catch (HyphenateException e) {
            if (e.getErrorCode() == NOT_SIGNED_IN && session == s) {
                session = null;
                Log.w(TAG, "the relay ended the session of " + s.user);
            }
        } catch (Throwable e) {
            Log.w(TAG, "poll: " + e);
        }
    }

    /** Runs the task on the worker thread, after the calls made before it, and waits for it. */
    <T> T await(Callable<T> task) throws HyphenateException {
        try {
            if (Thread.currentThread() == workerThread) return task.call();
            return worker.submit(task).get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof HyphenateException) throw (HyphenateException) e.getCause();
            throw new HyphenateException(NOT_REACHABLE, String.valueOf(e.getCause()));
        } catch (TimeoutException | InterruptedException e) {
            throw new HyphenateException(TIMED_OUT, "the relay did not answer");
        } catch (HyphenateException e) {
            throw e;
        } catch (Exception e) {
            throw new HyphenateException(NOT_REACHABLE, String.valueOf(e));
        }
    }

    /** Runs the task on the worker thread, after the calls made before it. */
    void later(Runnable task) {
        worker.execute(task);
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static void quietly(String op, JSONObject body) {
        try {
            call(op, body);
        } catch (HyphenateException e) {
            Log.w(TAG, op + ": " + e.getMessage());
        }
    }

    /** One request to the relay: POST <relay><op> with a JSON body; the answer or its error. */
    static JSONObject call(String op, JSONObject body) throws HyphenateException {
        String url = System.getProperty("hyphenate.relay", "http://127.0.0.1:8080/im/") + op;
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
                in.close();
            }
            JSONObject answer = text.size() == 0 ? new JSONObject() : new JSONObject(text.toString("UTF-8"));
            JSONObject error = answer.optJSONObject("error");
            if (error != null) throw new HyphenateException(error.optInt("code", 400), error.optString("message"));
            if (status >= 400) throw new HyphenateException(status, "the relay answered " + status);
            return answer;
        } catch (IOException | JSONException e) {
            throw new HyphenateException(NOT_REACHABLE, url + ": " + e);
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
