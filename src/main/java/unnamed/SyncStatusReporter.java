/*
 * Keeps two static timestamps, stamped with the wall clock when refresh or onDataChanged is
 * called, and logs each event.
 */
package unnamed;

/**
 * Reports the calendar's sync status: when it was last refreshed and whether data changed.
 */
public final class SyncStatusReporter {
    /**
     * volatile, so a stamp written on one thread is seen by readers on other threads.
     */
    private static volatile long lastRefreshTime;
    private static volatile long lastChangeTime;

    private SyncStatusReporter() {
    }

    public static void refresh() {
        lastRefreshTime = System.currentTimeMillis();
        AppLogger.log("[SyncStatusReporter]refresh at ", String.valueOf(lastRefreshTime));
    }

    public static void onDataChanged(boolean fromLocal) {
        lastChangeTime = System.currentTimeMillis();
        AppLogger.log("[SyncStatusReporter]data changed, local=", String.valueOf(fromLocal));
    }
}
