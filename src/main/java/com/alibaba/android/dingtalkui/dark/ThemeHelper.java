/*
 * Reads the night bits of the app context's current configuration to tell whether the dark theme
 * applies.
 */
package com.alibaba.android.dingtalkui.dark;

import android.content.res.Configuration;

import unnamed.AppContext;

/**
 * The app's theme: dark when the app runs in night mode.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static boolean isDarkMode() {
        int uiMode = AppContext.getInstance().getContext().getResources().getConfiguration().uiMode;
        // Only the night bits count, so an undefined or non-night mode both give false.
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
