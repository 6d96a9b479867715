/*
 * Stand-in for the Hyphenate IM SDK's EMCallBack (stubs/, not the real SDK): the outcome of an
 * asynchronous call such as EMClient.login. This stand-in calls it on the main thread.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
