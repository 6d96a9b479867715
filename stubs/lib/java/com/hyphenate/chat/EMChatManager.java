/*
 * Stand-in for the Hyphenate IM SDK's EMChatManager (stubs/, not the real SDK): the signed-in
 * user's conversations, held in memory on the device, and text messages sent through the IM relay
 * of the stand-in server (see EMClient). Received messages come in unread.
 */
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** Each user's conversations by the other user's id; each map is locked for every change. */
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The signed-in user's conversations by the other user's id (empty when nobody is signed in).
     * Every change holds the map's lock, so iterating while holding it is safe.
     */
    public Map<String, EMConversation> getAllConversations() {
        EMClient.Session s = client.session();
        return s == null ? Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>()) : conversationsOf(s.user);
    }

    /** The conversation with that user, created empty if there is none; null when nobody is signed in. */
    public EMConversation getConversation(String username) {
        EMClient.Session s = client.session();
        return s == null ? null : conversation(s.user, username);
    }

    /** Puts the message into its conversation at once and hands it to the relay in the background. */
    public void sendMessage(final EMMessage message) {
        final EMClient.Session s = client.session();
        if (s == null) {
            Log.w("EMChatManager", "not signed in: message to " + message.getTo() + " not sent");
            return;
        }
        message.from = s.user;
        conversation(s.user, message.getTo()).add(message);
        changed();
        final String text = ((EMTextMessageBody) message.getBody()).getMessage();
        client.later(() -> {
            try {
                EMClient.call("send", EMClient.json("token", s.token, "to", message.getTo(), "text", text, "time", message.getMsgTime()));
            } catch (HyphenateException e) {
                Log.w("EMChatManager", "message to " + message.getTo() + " not sent: " + e.getMessage());
            }
        });
    }

    /** Unread messages of all the signed-in user's conversations. */
    public int getUnreadMessageCount() {
        int n = 0;
        Map<String, EMConversation> all = getAllConversations();
        synchronized (all) {
            for (EMConversation c : all.values()) n += c.getUnreadMsgCount();
        }
        return n;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (!conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) byUser.put(user, map = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>()));
        return map;
    }

    private EMConversation conversation(String owner, String other) {
        Map<String, EMConversation> map = conversationsOf(owner);
        synchronized (map) {
            EMConversation c = map.get(other);
            if (c == null) map.put(other, c = new EMConversation(other));
            return c;
        }
    }

    /** On the main thread: messages that reached the owner, from the relay. */
    void received(String owner, List<EMMessage> messages) {
        for (EMMessage m : messages) conversation(owner, m.getFrom()).add(m);
        EMClient.Session s = client.session();
        if (s == null || !s.user.equals(owner)) return;
        List<EMMessage> copy = new ArrayList<>(messages);
        for (EMMessageListener l : messageListeners) l.onMessageReceived(copy);
        for (EMConversationListener l : conversationListeners) l.onCoversationUpdate();
    }

    /** Tells the conversation listeners, on the main thread, that a conversation changed. */
    void changed() {
        EMClient.onMain(() -> {
            for (EMConversationListener l : conversationListeners) l.onCoversationUpdate();
        });
    }

    synchronized void reset() {
        byUser.clear();
        messageListeners.clear();
        conversationListeners.clear();
    }
}
