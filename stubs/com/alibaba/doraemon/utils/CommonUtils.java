/*
 * Stand-in for the host framework's common helpers (outside SDK).
 */
package com.alibaba.doraemon.utils;

import android.content.Context;
import android.util.Log;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getStackMsg(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /** The values joined as text, nulls as "null". */
    public static String getAppendString(Object... values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                builder.append(value);
            }
        }
        return builder.toString();
    }

    /** True when the app targets Android 11 (API 30) or later. */
    public static boolean isTarget30FeatureEnable(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= 30;
    }
}
