package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the runtime framework's lifecycle monitor: it follows the app's activities and
 * knows the one in front.
 */
public final class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private Activity foregroundTop;

    public LifecycleMonitor(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The activity last resumed, while it is not paused; null when none is in front. */
    public Activity getForegroundTopActivity() {
        return foregroundTop;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundTop = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (foregroundTop == activity) {
            foregroundTop = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
