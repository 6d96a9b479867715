/*
 * Stand-in for the Hyphenate IM SDK's EMMessageListener (stubs/, not the real SDK): told on the
 * main thread of the messages that reached the signed-in user. Registered with
 * EMChatManager.addMessageListener.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
