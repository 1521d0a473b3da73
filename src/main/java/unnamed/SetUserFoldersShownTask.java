/*
 * Checks the user id, then posts a ShowUserFoldersTask that carries the sync manager singleton to
 * the data center's folder thread, so the per-folder flag writes run there.
 */
package unnamed;

public final class SetUserFoldersShownTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final long userIdRef;
    final boolean enabledRef;

    public SetUserFoldersShownTask(CalendarDataCenter dataCenterRef, long userId, boolean enabled) {
        this.dataCenterRef = dataCenterRef;
        this.userIdRef = userId;
        this.enabledRef = enabled;
    }

    public final void run() {
        long userId = this.userIdRef;
        boolean enabled = this.enabledRef;
        // Negative ids are ignored, but zero is accepted. The change itself is queued on the
        // folder executor.
        if (userId >= 0) {
            // The sync manager is fetched only to be handed to ShowUserFoldersTask.
            CalendarSyncManager syncManager = CalendarSyncManager.getInstance();
            if (userId >= 0) {
                CalendarDataCenter.getInstance().runOnFolderThread(new ShowUserFoldersTask(syncManager, userId, enabled));
            }
        }
    }
}
