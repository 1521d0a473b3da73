/*
 * Marks a launch through this screen in the process-wide LaunchMonitor by recording type 1 and the
 * intent that opened it, so later code can read how the app started.
 */
package com.alibaba.android.rimet.biz;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.rimet.launch.LaunchMonitor;

/**
 * The home screen that a launch opens: the app's launcher, which records its launch.
 */
public class LaunchHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; a later launch through this screen overwrites both fields.
        LaunchMonitor.getInstance().launchType = 1;
        LaunchMonitor.getInstance().launchIntent = getIntent();
    }
}
