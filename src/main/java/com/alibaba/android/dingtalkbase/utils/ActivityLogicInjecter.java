/*
 * Serializable so it can be put in an intent extra. The fields of an implementation must serialize
 * too.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.app.Activity;

import java.io.Serializable;

/**
 * Logic handed to another screen in its intent, run there with that screen's results.
 */
public interface ActivityLogicInjecter extends Serializable {
    void onDestroy();

    void doLogic(Activity activity, Object[] objects);
}
