/*
 * A runnable that writes a log line and then asks the shared mail-folder manager singleton to
 * clear its folders, in that order, each time it runs.
 */
package unnamed;

public final class ClearAliMailFoldersTask implements Runnable {
    final CalendarDataCenter dataCenterRef;

    public ClearAliMailFoldersTask(CalendarDataCenter dataCenterRef) {
        this.dataCenterRef = dataCenterRef;
    }

    @Override
    public final void run() {
        AppLogger.log("[CalendarDataCenter]clearAliMailFolders.");
        // No callback is passed, so completion and failure are not reported.
        AliMailFolderManager.getInstance().clearFolders(null);
    }
}
