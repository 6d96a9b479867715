/*
 * Stand-in for the Hyphenate IM SDK's EMContactManager (stubs/, not the real SDK): contact
 * invitations and acceptances through the IM relay of the stand-in server (see EMClient). An
 * invitation reaches the other user when that user is signed in; an acceptance makes the two
 * users contacts on the relay and reaches the inviter the same way.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final EMClient client;
    private EMContactListener listener;
    /** Main thread only: what reached the user while no listener was set. */
    private final List<Runnable> undelivered = new ArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** Invites the user to become a contact of the signed-in user; waits for the relay. */
    public void addContact(final String username, final String reason) throws HyphenateException {
        client.await(() -> EMClient.call("invite", EMClient.json("token", client.needSession().token, "to", username, "reason", reason)));
    }

    /** Accepts the user's invitation to the signed-in user; waits for the relay. */
    public void acceptInvitation(final String username) throws HyphenateException {
        client.await(() -> EMClient.call("accept", EMClient.json("token", client.needSession().token, "user", username)));
    }

    /** The listener for what comes later, and for what came while none was set. */
    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
        if (listener == null) return;
        EMClient.onMain(() -> {
            while (this.listener != null && !undelivered.isEmpty()) undelivered.remove(0).run();
        });
    }

    /** On the main thread, from the relay. */
    void invited(final String owner, final String from, final String reason) {
        deliver(owner, () -> listener.onContactInvited(from, reason));
    }

    /** On the main thread, from the relay. */
    void accepted(final String owner, final String by) {
        deliver(owner, () -> listener.onFriendRequestAccepted(by));
    }

    private void deliver(String owner, Runnable call) {
        EMClient.Session s = client.session();
        if (s == null || !s.user.equals(owner)) return;
        if (listener == null) undelivered.add(call);
        else call.run();
    }

    /** On the main thread, from EMClient.init. */
    void reset() {
        listener = null;
        undelivered.clear();
    }
}
