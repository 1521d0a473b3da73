/*
 * Stand-in for the screen-projection engine (an outside engine): it asks for screen-capture
 * consent through CaptureResultActivity and keeps the answer it is handed, which is what the
 * engine would start projecting with.
 */
package com.alibaba.android.projection.manager;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.projection.activity.CaptureResultActivity;

public final class ProjectionEngine {
    private static final ProjectionEngine INSTANCE = new ProjectionEngine();

    private boolean permissionGranted;
    private Intent permissionData;

    public static ProjectionEngine getInstance() {
        return INSTANCE;
    }

    public void requestCapturePermission(Context context) {
        context.startActivity(new Intent(context, CaptureResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public synchronized void onPermissionResult(Intent data, boolean granted) {
        this.permissionData = data;
        this.permissionGranted = granted;
    }

    public synchronized boolean isPermissionGranted() {
        return permissionGranted;
    }

    public synchronized Intent getPermissionData() {
        return permissionData;
    }
}
