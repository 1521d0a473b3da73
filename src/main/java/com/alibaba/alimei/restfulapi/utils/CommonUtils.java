/*
 * Turns a throwable into one line of text made of its class's simple name and its message.
 */
package com.alibaba.alimei.restfulapi.utils;

/**
 * Helpers of the REST layer.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The error's class and message, such as "SocketTimeoutException: timeout".
     */
    public static String getErrorMsg(Throwable e) {
        // A null throwable gives the empty string, and a throwable with a null message still ends
        // in "null".
        return e == null ? "" : e.getClass().getSimpleName() + ": " + e.getMessage();
    }
}
