/*
 * Writes a core alarm as a single error log line with its fields joined by " | ". The extra map is
 * appended only when it is not null.
 */
package com.alibaba.alimei.restfulapi.robot;

import android.util.Log;

import java.util.Map;

/**
 * Core alarms of the REST layer. The alarm channel is not here, so an alarm goes to the log.
 */
public final class ARFRobotUtils {

    private static final String TAG = "ARFRobot";

    private ARFRobotUtils() {
    }

    public static void coreAlarm(String type, String title, String content, Map<String, String> extra) {
        Log.e(TAG, type + " | " + title + " | " + content + (extra != null ? " | " + extra : ""));
    }
}
