/*
 * Process-wide holder of the launch's type and intent, set by the launching screen and read
 * through the shared instance.
 */
package com.alibaba.android.rimet.launch;

import android.content.Intent;

/**
 * What started this launch: its type (1 for a launch from the home screen) and the intent.
 */
public final class LaunchMonitor {

    private static final LaunchMonitor INSTANCE = new LaunchMonitor();

    /**
     * Public and unsynchronised; 0 until a launcher sets it.
     */
    public int launchType;
    public Intent launchIntent;

    public static LaunchMonitor getInstance() {
        return INSTANCE;
    }
}
