/* Stand-in for the host program's plug-in API: the host log, here the device log. */
package com.alibaba.android.dingtalk.extension.service;

import android.util.Log;

public class LogService {

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg, Throwable error) {
        Log.w(tag, msg, error);
    }
}
