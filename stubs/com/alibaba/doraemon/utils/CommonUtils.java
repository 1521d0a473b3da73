package com.alibaba.doraemon.utils;

import android.content.Context;

/**
 * Stand-in for the maker's base library: app-wide checks.
 */
public class CommonUtils {

    /**
     * True when the app targets API 30 or later, where scoped storage applies.
     */
    public static boolean isTarget30FeatureEnable(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= 30;
    }
}
