/*
 * Stand-in for the host's cross-process service manager (outside SDK): this app runs in one
 * process, so init only counts how often it was asked to start.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

public final class DDServiceManager {
    private static int initCount;

    private DDServiceManager() {
    }

    public static synchronized void init() {
        initCount++;
    }

    public static synchronized int getInitCount() {
        return initCount;
    }
}
