/*
 * Implements the crash guard's hooks by logging under one tag; onThreadCrash returns true for
 * every thread, asking the guard to recover.
 */
package unnamed;

import android.util.Log;

/**
 * The app's crash-guard listener: it lets the guard recover every thread crash and logs what
 * happens.
 */
public class AppCrashListener extends CrashListener {

    static final String TAG = "CrashBandage";

    @Override
    protected boolean onThreadCrash(Thread thread, Throwable ex) {
        Log.e(TAG, "crash on " + thread.getName() + ", recovering", ex);
        // Returning true without checking the thread or the throwable means no crash is singled
        // out.
        return true;
    }

    @Override
    protected void onRecover() {
        Log.i(TAG, "recovered");
    }

    @Override
    protected void onCrash(Throwable ex) {
        Log.e(TAG, "crash while recovering", ex);
    }

    @Override
    protected void onSafeModeChanged(boolean isSafeMode) {
        Log.i(TAG, "safe mode " + isSafeMode);
    }
}
