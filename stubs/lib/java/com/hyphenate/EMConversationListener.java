/*
 * Stand-in for the Hyphenate IM SDK's EMConversationListener (stubs/, not the real SDK): told on
 * the main thread when a conversation changes (message sent or received, messages marked read).
 * Registered with EMChatManager.addConversationListener. The spelling is the app's.
 */
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();
}
