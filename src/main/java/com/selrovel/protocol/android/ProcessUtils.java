/*
 * Keeps the application context set by init, which the other methods depend on. It uses that
 * context to tell whether this is the main process and to read or create the stored client id.
 * processName comes from Application on API 28 and later, and from the running-process list before
 * that.
 */
package com.selrovel.protocol.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

import java.util.UUID;

/**
 * The process role and the client id of this install.
 */
public class ProcessUtils {

    public static Context context;

    public static void init(Context context) {
        ProcessUtils.context = context.getApplicationContext();
    }

    public static boolean isMainProcess() {
        // Before init the context is null, so the process counts as main. A null process name
        // makes the comparison false.
        return context == null || context.getPackageName().equals(processName());
    }

    static String processName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Made once per install and kept in the preferences.
     */
    public static synchronized String getClientId() {
        SharedPreferences prefs = context.getSharedPreferences("lwp_client", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, and the method is synchronized, so two threads can't
            // each create a different id.
            prefs.edit().putString("client_id", id).commit();
        }
        return id;
    }
}
