/*
 * Stand-in for the Hyphenate IM SDK's HyphenateException (stubs/, not the real SDK): a failed
 * call to the IM relay of the stand-in server, with the relay's error code (see EMClient).
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
