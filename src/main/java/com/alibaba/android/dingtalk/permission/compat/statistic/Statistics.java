/*
 * A static-only utility that writes one info line per step to the log under the tag "permission".
 * The private constructor keeps it from being instantiated.
 */
package com.alibaba.android.dingtalk.permission.compat.statistic;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

/**
 * Records the steps of a permission request: which activity asked for which permissions, and how
 * far it got. Callers use report and record alike.
 */
public final class Statistics {

    public enum Type {
        showRation, requestPermissions, grant, onNeverAsk, onDenied
    }

    private Statistics() {
    }

    public static void report(Activity activity, String[] permissions, Type type) {
        // E.g. type grant, an activity of class MainActivity and {"a","b"} log "statistics grant
        // MainActivity a,b". A null activity or a null array throws.
        Log.i("permission", "statistics " + type + " " + activity.getClass().getSimpleName() + " " + TextUtils.join(",", permissions));
    }

    /**
     * Does exactly what report does.
     */
    public static void record(Activity activity, String[] permissions, Type type) {
        report(activity, permissions, type);
    }
}
