/*
 * Tracks whether the app is in the foreground and tells registered listeners when that changes. In
 * the main process it keeps a set of resumed activities through lifecycle callbacks and reports
 * background 500 ms after the last one stops. In multi-process mode the main process also
 * broadcasts each change; other processes receive those broadcasts and can ask for the current
 * state with detect. A listener added in the constructor keeps beForeground and the background
 * start time current for isForeground and getBackgroundTime.
 */
package com.selrovel.protocol.android;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.selrovel.protocol.android.log.TraceLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Foreground extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

    /**
     * Broadcast that carries the new state, under KEY_APP_STAT, from the main process to other
     * processes.
     */
    public static final String ACTION_APP_STAT_UPDATE = "com.selrovel.protocol.ACTION_APP_STAT";
    /**
     * Broadcast from a non-main process asking the main process to resend its current state.
     */
    public static final String ACTION_APP_STAT_CHECK = "com.selrovel.protocol.ACTION_APP_STAT_CHECK";

    public static final String KEY_APP_STAT = "app-status";
    public static final String APP_STAT_FOREGROUND = "0";
    public static final String APP_STAT_BACKGROUND = "1";

    /**
     * Milliseconds to wait after an activity stops, and after a check request, before acting.
     */
    public static final int CHECK_DELAY = 500;

    /**
     * volatile so that the double-checked locking in get publishes a fully built instance.
     */
    public static volatile Foreground instance;

    public volatile boolean beForeground = false;
    /**
     * Set after the first init, so later calls are ignored, including ones with a different
     * multi-process flag.
     */
    public volatile boolean mInitiated = false;

    public Context mContext;
    public Handler mHandler = null;
    /**
     * Keys of currently resumed activities, each the class name plus the hash code; an empty set
     * means background. Created only by initMainProcess.
     */
    public Set<String> mResumeActivities = null;
    /**
     * elapsedRealtime when the app last went to the background, reset to 0 on return to the
     * foreground.
     */
    public volatile long mEnterBackTime;
    public boolean mSupportMultiProcess = false;

    public List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public static interface Listener {

        void onBecameForeground();

        void onBecameBackground();
    }

    public static Foreground get() {

        if (instance == null) {
            synchronized (Foreground.class) {
                if (instance == null) {
                    instance = new Foreground();
                }
            }
        }
        return instance;
    }

    /**
     * The built-in listener is the first list entry, so internal state is updated before any
     * listener added later is called.
     */
    public Foreground() {
        registerListener(new Listener() {

            @Override
            public void onBecameForeground() {
                beForeground = true;
                mEnterBackTime = 0;
            }

            @Override
            public void onBecameBackground() {
                beForeground = false;
                mEnterBackTime = SystemClock.elapsedRealtime();
            }
        });
    }

    public void init(Application application) {
        init(application, false);
    }

    /**
     * With supportMultiProcess, the process role decides the setup. Without it, every process sets
     * up as main, registering lifecycle callbacks but no broadcast receiver.
     */
    public void init(Application application, boolean supportMultiProcess) {
        if (mInitiated) {
            return;
        }
        mSupportMultiProcess = supportMultiProcess;
        if (mSupportMultiProcess) {
            if (ProcessUtils.isMainProcess()) {
                initMainProcess(application, true);
            } else {
                initChildProcess(application);
            }
        } else {
            initMainProcess(application, false);
        }
        mInitiated = true;
    }

    /**
     * Child processes only listen for state updates; they get no Handler and no activity set.
     */
    private void initChildProcess(Application application) {
        if (application == null) {
            return;
        }
        mContext = application.getApplicationContext();
        IntentFilter filter = new IntentFilter(ACTION_APP_STAT_UPDATE);
        mContext.registerReceiver(this, filter);
    }

    /**
     * A null application leaves everything unset, yet init still marks itself as done.
     */
    private void initMainProcess(Application application, boolean supportMultiProcess) {
        if (application == null) {
            return;
        }
        mContext = application.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        mResumeActivities = Collections.synchronizedSet(new HashSet<String>());
        application.registerActivityLifecycleCallbacks(this);
        if (supportMultiProcess) {
            IntentFilter filter = new IntentFilter(ACTION_APP_STAT_CHECK);
            mContext.registerReceiver(this, filter);
        }
    }

    public boolean isForeground() {
        return beForeground;
    }

    public boolean isBackground() {
        return !beForeground;
    }

    /**
     * The contains check prevents duplicates. The list is copy-on-write, so notifyAppStat can
     * iterate while listeners are added or removed.
     */
    public void registerListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Example: went to background at elapsedRealtime 10000, now 25000, returns 15000; returns 0
     * while in the foreground or if the app never went to the background.
     */
    public long getBackgroundTime() {
        if (mEnterBackTime <= 0) {
            return 0;
        }
        return SystemClock.elapsedRealtime() - mEnterBackTime;
    }

    /**
     * Broadcasts only in multi-process mode; setPackage limits delivery to this app's own package.
     */
    private void syncAppStat(boolean beForeground) {
        if (mContext == null) {
            return;
        }
        if (mSupportMultiProcess) {
            Intent intent = new Intent(ACTION_APP_STAT_UPDATE);
            intent.setPackage(mContext.getPackageName());
            intent.putExtra(KEY_APP_STAT, beForeground ? APP_STAT_FOREGROUND : APP_STAT_BACKGROUND);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * An exception from one listener is logged and the remaining listeners still run.
     */
    private void notifyAppStat(boolean beForeground) {
        for (Listener listener : listeners) {
            if (listener != null) {
                try {
                    if (beForeground) {
                        listener.onBecameForeground();
                    } else {
                        listener.onBecameBackground();
                    }
                } catch (Exception e) {
                    TraceLogger.e("To foreground ( " + beForeground + "), callback err", e);
                }

            }
        }
    }

    /**
     * Only non-main processes send the check. The main process replies after CHECK_DELAY with an
     * update broadcast, which reaches this process through onReceive.
     */
    public void detect() {
        if (mContext == null || ProcessUtils.isMainProcess()) {
            return;
        }
        Intent intent = new Intent(ACTION_APP_STAT_CHECK);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Foreground is reported only when the set was empty, before the key is added. Example:
     * switching from A to B, B resumes while A's key is still in the set, so nothing is reported.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (mResumeActivities.isEmpty()) {
            TraceLogger.i("went foreground");
            notifyAppStat(true);
            syncAppStat(true);
        }
        String activityString = activity.getClass().getName() + activity.hashCode();
        mResumeActivities.add(activityString);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Removal waits CHECK_DELAY on the main looper, so a resume arriving within that window keeps
     * the set non-empty and background is not reported. Example: A stops, B resumes 100 ms later,
     * then A's key is removed and B remains.
     */
    @Override
    public void onActivityStopped(final Activity activity) {
        final String activityString = activity.getClass().getName() + activity.hashCode();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mResumeActivities.remove(activityString);
                if (mResumeActivities.isEmpty()) {
                    TraceLogger.i("went background");
                    notifyAppStat(false);
                    syncAppStat(false);
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Update broadcasts notify local listeners only and are not sent on again. Check requests are
     * answered with the current state through syncAppStat after CHECK_DELAY.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_APP_STAT_UPDATE.equals(intent.getAction())) {
            String state = intent.getStringExtra(KEY_APP_STAT);
            if (APP_STAT_BACKGROUND.equals(state)) {
                TraceLogger.i("went background");
                notifyAppStat(false);
            } else if (APP_STAT_FOREGROUND.equals(state)) {
                TraceLogger.i("went foreground");
                notifyAppStat(true);
            }
        } else if (ACTION_APP_STAT_CHECK.equals(intent.getAction())) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    syncAppStat(isForeground());
                }
            }, CHECK_DELAY);
        }
    }

}
