package unnamed;

/**
 * Takes the server's folder list for the sync processor.
 */
public final class CalendarSyncManager$7 implements Runnable {
    final CalendarSyncManager syncManager;
    final CalendarSyncProcessor$9 callback;

    public CalendarSyncManager$7(CalendarSyncManager syncManager, CalendarSyncProcessor$9 callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        syncManager.refreshFolders(callback);
    }
}
