/* Stand-in for the host program's plug-in API: the permission service that the host hands to its
 * plug-ins. It checks grants and asks the system through the plug-in's activity, whose
 * onRequestPermissionsResult receives the answer. */
package com.alibaba.android.dingtalk.extension.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionService {

    public boolean hasSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A request that cannot be made is reported through d(). */
    public void checkRequestPermissions(Activity activity, int requestCode, String[] permissions, a_2 callback) {
        try {
            activity.requestPermissions(permissions, requestCode);
        } catch (Exception e) {
            callback.d();
        }
    }

    /** Outcomes of a request: a() granted, b() denied, c() never ask again, d() failed. */
    public abstract static class a_2 {
        public void a() {}

        public void b() {}

        public void c() {}

        public void d() {}
    }
}
