/*
 * Stand-in for the Hyphenate IM SDK's EMConversation (stubs/, not the real SDK): the messages
 * between the signed-in user and one other user, in memory, oldest first.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    /** The other user's IM id. */
    public String conversationId() {
        return id;
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.isUnread()) n++;
        return n;
    }

    public void markAllMessagesAsRead() {
        boolean any = false;
        synchronized (this) {
            for (EMMessage m : messages) {
                any |= m.unread;
                m.unread = false;
            }
        }
        if (any) EMClient.getInstance().chatManager().changed();
    }

    synchronized void add(EMMessage m) {
        messages.add(m);
    }
}
