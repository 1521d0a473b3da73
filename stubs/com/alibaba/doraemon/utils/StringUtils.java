/*
 * Stand-in for the host framework's string helpers (outside SDK).
 */
package com.alibaba.doraemon.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static String getAppendString(String... parts) {
        return CommonUtils.getAppendString((Object[]) parts);
    }
}
