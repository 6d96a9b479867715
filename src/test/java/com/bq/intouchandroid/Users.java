package com.bq.intouchandroid;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import standin.Host;
import standin.StandInServer;
import standin.Store;

/** The IM side of a test session: signed in to IM as the login leaves it; another phone's messages. */
public class Users {

    /** Signs the user in (Session.signIn), after signing out of IM whoever was in, and waits for the IM login. */
    public static void signIn(Host host, Store.User u) {
        EMClient.getInstance().logout(true);
        Session.signIn(u);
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
    public static void sendFromAnotherPhone(StandInServer server, Store.User from, Store.User to, String text) throws Exception {
        String token = Session.relay(server, "login", "user", from.easemobUserId, "password", from.easemobPwd).get("token").getAsString();
        Session.relay(server, "send", "token", token, "to", to.easemobUserId, "text", text, "time", System.currentTimeMillis());
    }
}
