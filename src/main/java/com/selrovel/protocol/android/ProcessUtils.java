package com.selrovel.protocol.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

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
        return context == null || context.getPackageName().equals(Application.getProcessName());
    }

    /**
     * Made once per install and kept in the preferences.
     */
    public static synchronized String getClientId() {
        SharedPreferences prefs = context.getSharedPreferences("lwp_client", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).commit();
        }
        return id;
    }
}
