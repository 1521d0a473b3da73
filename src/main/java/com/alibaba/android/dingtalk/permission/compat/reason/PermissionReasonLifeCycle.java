package com.alibaba.android.dingtalk.permission.compat.reason;

import android.app.Activity;

import unnamed.PermissionLogger;

/**
 * Hears when an activity's reason banner comes and goes.
 */
public final class PermissionReasonLifeCycle {
    private static final PermissionReasonLifeCycle INSTANCE = new PermissionReasonLifeCycle();

    public static PermissionReasonLifeCycle getInstance() {
        return INSTANCE;
    }

    public void onReasonViewAdded(Activity activity) {
        PermissionLogger.log("permission", null, "reason view added to " + activity.getClass().getSimpleName());
    }

    public void onReasonViewRemoved(Activity activity) {
        PermissionLogger.log("permission", null, "reason view removed from " + activity.getClass().getSimpleName());
    }
}
