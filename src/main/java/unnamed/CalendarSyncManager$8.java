package unnamed;

/**
 * Takes the server's folder list for the sync processor.
 */
public final class CalendarSyncManager$8 implements Runnable {
    final CalendarSyncManager syncManager;
    final CalendarSyncProcessor$11 callback;

    public CalendarSyncManager$8(CalendarSyncManager syncManager, CalendarSyncProcessor$11 callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        syncManager.refreshFolders(callback);
    }
}
