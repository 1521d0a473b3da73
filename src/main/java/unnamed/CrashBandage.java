/*
 * Keeps the app alive after a crash on the main thread or a HandlerThread. init wraps the
 * ActivityThread handler's callback with HandlerCallback and installs a default uncaught-exception
 * handler, and both routes ask the listener whether to recover. Recovery calls Looper.loop again,
 * inside an endless loop, so the thread keeps draining messages; for some lifecycle message codes
 * the activity involved is first finished through a version-specific killer. Crashes from
 * Choreographer.doFrame always go to the previous default handler and are counted; a run of three
 * writes a marker file that turns the mechanism off until the package's update time changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.crash_bandage.compat.IActivityKiller;
import com.selrovel.protocol.android.LWP;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CrashBandage {

    /**
     * True only on a thread already inside loopAfterCrash's loop, so a crash caught again on that
     * thread notifies the listener but does not open a nested loop.
     */
    private static final ThreadLocal<Boolean> handlingFlag = new ThreadLocal<Boolean>() {
        @Override
        protected final Boolean initialValue() {
            return false;
        }
    };

    /**
     * Stays null when init returns early, and finishActivity then does nothing.
     */
    private static IActivityKiller activityKiller;

    private CrashBandage() {
    }

    /**
     * Set once by init; when null, every crash path goes straight to the previous default handler.
     */
    static CrashListener listener;
    /**
     * Process-wide flag set the first time the listener accepts a crash; later crashes skip that
     * question and go straight to recovery, and no code here clears it.
     */
    static volatile boolean handling;

    /**
     * Set before the disabled check, so only the first call to init has any effect, even when that
     * call installs nothing.
     */
    private static boolean installed;
    private static Thread.UncaughtExceptionHandler defaultHandler;

    public static void init(CrashListener listener) {
        if (installed) {
            return;
        }
        installed = true;
        CrashBandage.listener = listener;

        Context context = AppContext.getInstance().getContext();
        // Starts as disabled, so a missing context, files directory or package update time leaves
        // nothing installed.
        boolean crashBandageDisabled = true;

        if (context != null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                Long lastUpdateTime = getLastUpdateTime();
                if (lastUpdateTime != null) {
                    File disableCrashBandageDir = new File(filesDir,
                            "safe_mode_ignore" + File.separator + "disable_crash_bandage");
                    File lastUpdateFile = new File(filesDir,
                            "safe_mode_ignore" + File.separator + "disable_crash_bandage" + File.separator + lastUpdateTime);
                    // A marker named after the current update time means a streak of Choreographer
                    // crashes turned the mechanism off for this install.
                    if (lastUpdateFile.exists()) {
                        crashBandageDisabled = true;
                    } else if (disableCrashBandageDir.isDirectory() && disableCrashBandageDir.listFiles() != null && disableCrashBandageDir.listFiles().length > 0) {
                        if (CrashBandage.listener != null) {
                            CrashBandage.listener.notifySafeMode(false);
                        }
                        for (File file : disableCrashBandageDir.listFiles()) {
                            FileUtils.delete(file.getAbsolutePath());
                        }
                        crashBandageDisabled = false;
                    } else {
                        crashBandageDisabled = false;
                    }
                }
            }
        }
        if (crashBandageDisabled) {
            return;
        }

        // If the reflection below throws, the killer is already chosen and the uncaught handler is
        // still installed; only the message hook is missing.
        try {
            // The killer is chosen by API level. Below 15 finishActivity does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activityKiller = new ActivityKillerV28();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activityKiller = new ActivityKillerV26();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activityKiller = new ActivityKillerV24();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activityKiller = new ActivityKillerV21();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                activityKiller = new ActivityKillerV15();
            } else {
                activityKiller = null;
            }
            // Wrap ActivityThread.mH's callback so lifecycle messages are handled under our guard
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentActivityThread");
            Object activityThread = method.invoke(null);
            Field mHField = clazz.getDeclaredField("mH");
            mHField.setAccessible(true);
            Handler handler = (Handler) mHField.get(activityThread);

            Field fieldCallback = Handler.class.getDeclaredField("mCallback");
            fieldCallback.setAccessible(true);
            // May be null; HandlerCallback checks it before delegating.
            Handler.Callback originCallback = (Handler.Callback) fieldCallback.get(handler);
            HandlerCallback callback = new HandlerCallback(handler, originCallback);
            // Handler consults mCallback before its own handleMessage and skips the latter when
            // the callback returns true, so the wrapper sees each message first.
            fieldCallback.set(handler, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Captured before it is replaced, so callDefaultHandler reaches the earlier handler rather
        // than this one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(final Thread thread, final Throwable exception) {
                try {
                    if (listener == null) {
                        callDefaultHandler(thread, exception);
                        return;
                    }
                    // After recovery has started, a crash on a thread that is neither main nor a
                    // HandlerThread makes loopAfterCrash return at once, so that thread ends
                    // without reaching the default handler.
                    if (handling) {
                        listener.notifyCrash(exception);
                        loopAfterCrash(thread, exception);
                    } else if (listener.notifyThreadCrash(thread, exception)) {
                        handling = true;
                        loopAfterCrash(thread, exception);
                    } else {
                        callDefaultHandler(thread, exception);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Codes 100 and 159 go to finishLaunchActivity, 101 and 102 to finishPauseActivity, 104 to
     * finishStopActivity and 107 to finishResumeActivity; any other code, such as 109, only shows
     * the toast.
     */
    private static void finishActivity(final Message msg, int what) {
        if (activityKiller == null) {
            return;
        }

        AppUtils.showToast(R.string.dt_crash_bandage_finish_activity);
        switch (what) {
            case 100:
                activityKiller.finishLaunchActivity(msg);
                break;
            case 101:
            case 102:
                activityKiller.finishPauseActivity(msg);
                break;
            case 104:
                activityKiller.finishStopActivity(msg);
                break;
            case 107:
                activityKiller.finishResumeActivity(msg);
                break;
            case 159:
                activityKiller.finishLaunchActivity(msg);
                break;
        }
    }

    /**
     * Does nothing when no handler existed before init, and the crash is then dropped.
     */
    static void callDefaultHandler(Thread thread, Throwable ex) {
        Thread.UncaughtExceptionHandler handler = defaultHandler;
        if (handler != null) {
            handler.uncaughtException(thread, ex);
        }
    }

    static boolean isHandling() {
        return handlingFlag.get();
    }

    /**
     * Returns without looping if this thread is already looping here, is neither main nor a
     * HandlerThread, or crashed in Choreographer.doFrame. Otherwise it never returns.
     */
    static void loopAfterCrash(Thread thread, Throwable exception) {
        if (isHandling()) {
            return;
        } else if (thread != Looper.getMainLooper().getThread() && !(thread instanceof HandlerThread)) {
            return;
        } else if (isChoreographerCrash(thread, exception)) {
            return;
        }

        handlingFlag.set(true);
        if (listener != null) {
            listener.notifyRecover();
        }
        // Keep the looper running after a crash
        for (;;) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                // The result is ignored: a doFrame crash here is still counted and forwarded to
                // the default handler, then the listener is notified and the loop restarts.
                isChoreographerCrash(Thread.currentThread(), throwable);
                if (listener != null) {
                    listener.notifyCrash(throwable);
                }
            }
        }
    }

    /**
     * Walks the frames from the last one to the first, looking for Choreographer.doFrame in
     * Choreographer.java; a match goes to the default handler, so such crashes are never looped
     * past.
     */
    private static boolean isChoreographerCrash(Thread thread, Throwable exception) {
        if (exception == null) {
            return false;
        }
        StackTraceElement[] elements = exception.getStackTrace();
        if (elements == null) {
            return false;
        }

        for (int i = elements.length - 1; i >= 0; -- i) {
            StackTraceElement element = elements[i];
            if ("android.view.Choreographer".equals(element.getClassName())
                    && "Choreographer.java".equals(element.getFileName())
                    && "doFrame".equals(element.getMethodName())) {
                // Counted only once recovery has begun, on this thread or anywhere in the process.
                if (isHandling() || handling) {
                    recordChoreographerCrash();
                }
                callDefaultHandler(thread, exception);
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with nothing stored the time reads 0, the gap exceeds 86400000 ms (24 hours) and
     * the count becomes 1. A second crash within 24 hours makes it 2, and a third within 24 hours
     * of the second writes the marker. Each step stores the new time, so the window runs between
     * consecutive crashes.
     */
    private static void recordChoreographerCrash() {
        long count = getPrefLong("choreographer_exception_count");
        long lastTime = getPrefLong("choreographer_exception_time");
        long now = LWP.currentServerTime();
        if (now - lastTime > 86400000) {
            savePrefLong("choreographer_exception_count", 1);
            savePrefLong("choreographer_exception_time", now);
            return;
        }
        if (count < 2) {
            savePrefLong("choreographer_exception_count", count + 1);
            savePrefLong("choreographer_exception_time", now);
            return;
        }

        Context context = AppContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return;
        }
        Long lastUpdateTime = getLastUpdateTime();
        if (lastUpdateTime == null) {
            return;
        }

        File lastUpdateFile = new File(filesDir,
                "safe_mode_ignore" + File.separator + "disable_crash_bandage" + File.separator + lastUpdateTime);
        // An existing marker returns without notifying the listener again.
        if (lastUpdateFile.exists()) {
            return;
        }
        try {
            lastUpdateFile.getParentFile().mkdirs();
            lastUpdateFile.createNewFile();
            if (listener != null) {
                listener.notifySafeMode(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when there is no context; callers then read 0 and skip writes.
     */
    private static SharedPreferences getPrefs() {
        Context ctx = AppContext.getInstance().getContext();
        if (ctx == null) {
            return null;
        }
        return ctx.getSharedPreferences("crash_bandage_sp", Context.MODE_PRIVATE);
    }

    private static void savePrefLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences prefs = getPrefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        editor.putLong(key, value);
        // commit writes synchronously, so the count is stored before the crash goes on to the
        // default handler.
        editor.commit();
    }

    private static long getPrefLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences prefs = getPrefs();
        if (prefs == null) {
            return 0;
        }
        return prefs.getLong(key, 0);
    }

    /**
     * The update time names the installed version in the marker; null on any failure, which keeps
     * init disabled and skips the marker.
     */
    private static Long getLastUpdateTime() {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                return null;
            }
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called by HandlerCallback when a wrapped message throws. It mirrors the uncaught handler but
     * finishes the activity for the message code. If this thread is already looping,
     * loopAfterCrash returns at once and the running loop continues.
     */
    static void handleCrash(Throwable exception, Message msg, int msgCode) {
        try {
            if (listener == null) {
                callDefaultHandler(Looper.getMainLooper().getThread(), exception);
                return;
            }

            if (isHandling() || handling) {
                finishActivity(msg, msgCode);
                listener.notifyCrash(exception);
                loopAfterCrash(Thread.currentThread(), exception);
            } else if (listener.notifyThreadCrash(Looper.getMainLooper().getThread(), exception)) {
                handling = true;
                finishActivity(msg, msgCode);
                loopAfterCrash(Thread.currentThread(), exception);
            } else {
                callDefaultHandler(Looper.getMainLooper().getThread(), exception);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
