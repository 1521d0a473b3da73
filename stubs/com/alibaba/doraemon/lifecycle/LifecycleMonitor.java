package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the runtime framework's lifecycle monitor: it counts the app's started activities
 * and tells the listeners when the app comes to the foreground (first one started) or goes to the
 * background (last one stopped). It also keeps the activity last resumed, until it is destroyed.
 */
public final class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private final List<APPStateListener> listeners = new CopyOnWriteArrayList<>();
    private int started;
    private Activity foregroundTop;

    public LifecycleMonitor(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerAppStateListener(APPStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterAppStateListener(APPStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (APPStateListener listener : listeners) {
                listener.onEnterForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            for (APPStateListener listener : listeners) {
                listener.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundTop = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (foregroundTop == activity) {
            foregroundTop = null;
        }
    }

    public Activity getForegroundTopActivity() {
        return foregroundTop;
    }
}
