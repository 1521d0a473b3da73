/*
 * Defers one call: run passes the stored folder id and shown flag to the data center's
 * dataStore.updateFolder, with no validation, callback or network check.
 */
package unnamed;

public final class UpdateFolderTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final String folderIdRef;
    final boolean shownRef;

    public UpdateFolderTask(CalendarDataCenter dataCenterRef, String folderId, boolean shown) {
        this.dataCenterRef = dataCenterRef;
        this.folderIdRef = folderId;
        this.shownRef = shown;
    }

    @Override
    public final void run() {
        // Runs directly on whichever executor runs this task.
        this.dataCenterRef.dataStore.updateFolder(this.folderIdRef, this.shownRef);
    }
}
