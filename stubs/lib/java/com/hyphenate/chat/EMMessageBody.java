/*
 * Stand-in for the Hyphenate IM SDK's EMMessageBody (stubs/, not the real SDK): the content of a
 * message. Only text bodies (EMTextMessageBody) exist here.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
