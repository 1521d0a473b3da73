/*
 * Stand-in for the host framework's usage statistics (outside SDK): events go to the log.
 */
package com.alibaba.doraemon.impl.statistics.ut;

import android.util.Log;

import java.util.Map;

public final class DoraemonUT {
    private DoraemonUT() {
    }

    public static void customEvent(String page, String event, Map<String, String> params) {
        Log.i("DoraemonUT", page + " " + event + " " + params);
    }
}
