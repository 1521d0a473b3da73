/*
 * Plain static fields shared across the process with no synchronization, so readers see whatever
 * was last assigned. The strings stay null until something sets them.
 */
package com.selrovel.protocol;

import android.util.Log;

/**
 * Process-wide protocol settings. vhost is set from the extension at init.
 */
public class Config {

    public static String vhost;

    public static String appKey;

    /**
     * android.util.Log priority from which TraceLogger writes; the "log" command changes it.
     */
    public static int FILE_LOG_LEVEL = Log.INFO;
}
