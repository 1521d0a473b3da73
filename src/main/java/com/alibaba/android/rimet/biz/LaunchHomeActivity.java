package com.alibaba.android.rimet.biz;

import android.app.Activity;

/**
 * The home screen that a launch opens.
 */
public class LaunchHomeActivity extends Activity {
}
