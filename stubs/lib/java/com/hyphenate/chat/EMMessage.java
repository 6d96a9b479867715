/*
 * Stand-in for the Hyphenate IM SDK's EMMessage (stubs/, not the real SDK): one text message of a
 * one-to-one chat, sent by the signed-in user or received from the IM relay.
 */
package com.hyphenate.chat;

public class EMMessage {
    public enum Direct { SEND, RECEIVE }

    String from, to;
    private final long time;
    private final EMMessageBody body;
    private final Direct direct;
    boolean unread;

    private EMMessage(String from, String to, EMMessageBody body, long time, Direct direct, boolean unread) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.time = time;
        this.direct = direct;
        this.unread = unread;
    }

    /** A text message to that user, to hand to EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMClient.Session s = EMClient.getInstance().session();
        return new EMMessage(s == null ? null : s.user, to, new EMTextMessageBody(content), System.currentTimeMillis(), Direct.SEND, false);
    }

    static EMMessage received(String from, String to, String text, long time) {
        return new EMMessage(from, to, new EMTextMessageBody(text), time, Direct.RECEIVE, true);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** When it was sent, in milliseconds since 1970. */
    public long getMsgTime() {
        return time;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    /** Received and not yet marked read. */
    public boolean isUnread() {
        return unread;
    }
}
