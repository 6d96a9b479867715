/*
 * Stand-in for the Hyphenate IM SDK's EMTextMessageBody (stubs/, not the real SDK): the text of a
 * text message. toString() is the text, which the app's conversation rows show.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
