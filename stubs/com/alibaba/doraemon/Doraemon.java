/*
 * Stand-in for the host framework's Doraemon entry point (outside SDK): it hands out the
 * framework's artifacts by name, the host's context and its running mode. "THREAD" gives a fresh
 * thread-pool handle per call; other artifacts are registered by the app's start.
 */
package com.alibaba.doraemon;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.doraemon.threadpool.Thread;

import java.util.concurrent.ConcurrentHashMap;

public final class Doraemon {
    public static final int MODE_DEBUG = 1;
    public static final int MODE_GRAY = 2;
    public static final int MODE_RELEASE = 3;

    private static final ConcurrentHashMap<String, Object> ARTIFACTS = new ConcurrentHashMap<>();
    private static volatile Context context;

    private Doraemon() {
    }

    /** Called by the host at launch with its application context. */
    public static void init(Context appContext) {
        context = appContext;
    }

    /** Registers a shared artifact (for example "LIFECYCLE") under its name. */
    public static void registerArtifact(String name, Object artifact) {
        ARTIFACTS.put(name, artifact);
    }

    public static Object getArtifact(String name) {
        if ("THREAD".equals(name)) {
            return new Thread();
        }
        return ARTIFACTS.get(name);
    }

    public static Context getContext() {
        return context;
    }

    /** Debug when the host app is built debuggable, release otherwise. */
    public static int getRunningMode() {
        Context ctx = context;
        if (ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return MODE_DEBUG;
        }
        return MODE_RELEASE;
    }
}
