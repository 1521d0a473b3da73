/*
 * A Runnable that asks CalendarSyncManager to load one folder. Its result goes through a
 * LoadedFolderCallback to the sync processor of the data center's local repository.
 */
package unnamed;

public final class LoadFolderTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final String folderIdRef;

    public LoadFolderTask(CalendarDataCenter dataCenterRef, String folderId) {
        this.dataCenterRef = dataCenterRef;
        this.folderIdRef = folderId;
    }

    @Override
    public final void run() {
        // The data store and its sync processor are read when the task runs, not when it is built,
        // so they must be set by then.
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        String folderId = this.folderIdRef;
        CalendarSyncProcessor calendarSyncProcessor = localCalendarRepository.syncProcessor;
        // The loaded folder is handed to the sync processor for the same folderId.
        CalendarSyncManager.getInstance().loadFolder(folderId, new LoadedFolderCallback(calendarSyncProcessor, folderId));
    }
}
