/*
 * Wraps refreshFolders as a Runnable so it can be posted to a thread or executor, and passes the
 * given callback to it unchanged.
 */
package unnamed;

/**
 * Takes the server's folder list for the sync processor.
 */
public final class RefreshFoldersTask implements Runnable {
    final CalendarSyncManager syncManager;
    final FolderSyncCallback callback;

    public RefreshFoldersTask(CalendarSyncManager syncManager, FolderSyncCallback callback) {
        this.syncManager = syncManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        syncManager.refreshFolders(callback);
    }
}
