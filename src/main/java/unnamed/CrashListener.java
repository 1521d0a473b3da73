/*
 * Base class for crash callbacks: subclasses override the protected hooks, and CrashBandage calls
 * only the final notify wrappers. Each wrapper catches and prints any Throwable from its hook, so
 * a failing callback cannot break crash handling.
 */
package unnamed;

public abstract class CrashListener {
    protected void onSafeModeChanged(boolean isSafeMode) {
    }

    protected void onRecover() {
    }

    protected void onCrash(Throwable ex) {
    }

    /**
     * By default no crash is accepted, and a throwing hook also counts as false, so the crash goes
     * to the previous default handler.
     */
    protected boolean onThreadCrash(Thread thread, Throwable ex) {
        return false;
    }

    final boolean notifyThreadCrash(Thread thread, Throwable ex) {
        try {
            return onThreadCrash(thread, ex);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    final void notifyCrash(Throwable ex) {
        try {
            onCrash(ex);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    final void notifyRecover() {
        try {
            onRecover();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    final void notifySafeMode(boolean isSafeMode) {
        try {
            onSafeModeChanged(isSafeMode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
