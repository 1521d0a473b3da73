package com.alibaba.android.dingtalkbase.floatwindow;

import android.os.Build;
import android.provider.Settings;

import unnamed.AppContext;

/**
 * Floating windows over other apps need the overlay permission from API 23 on.
 */
public final class FloatWindowUtil {
    private FloatWindowUtil() {
    }

    public static boolean shouldRequestPermission() {
        // Below API 23 it is false without any check. From API 23 it is true only while the
        // overlay setting is off. The short-circuit keeps canDrawOverlays, which exists only from
        // 23, off older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppContext.getInstance().getContext());
    }
}
