/*
 * Stand-in for the Marvel video editing engine's entry point: it is initialised once and creates
 * the projects that export videos.
 */
package com.alibaba.marvel;

import android.app.Application;

public final class Marvel {

    private static volatile boolean init;

    private Marvel() {
    }

    public static boolean isInit() {
        return init;
    }

    public static void initSDK(Application application) {
        init = true;
    }

    public static Project createProject() {
        return new Project();
    }
}
