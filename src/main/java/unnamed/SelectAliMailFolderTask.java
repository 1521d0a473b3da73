/*
 * Forwards a folder selection change. It checks the folder id, gets the folder manager singleton,
 * and posts a SetMailFolderSelectedTask to the data center's folder thread, where the flag is set.
 */
package unnamed;

import android.text.TextUtils;

public final class SelectAliMailFolderTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final String folderIdRef;
    final boolean selectedRef;

    public SelectAliMailFolderTask(CalendarDataCenter dataCenterRef, String folderId, boolean selected) {
        this.dataCenterRef = dataCenterRef;
        this.folderIdRef = folderId;
        this.selectedRef = selected;
    }

    @Override
    public final void run() {
        String folderId = this.folderIdRef;
        boolean selected = this.selectedRef;
        // An empty folder id does nothing. Otherwise the selection change is queued on the folder
        // executor.
        if (!TextUtils.isEmpty(folderId)) {
            AliMailFolderManager folderManager = AliMailFolderManager.getInstance();
            if (TextUtils.isEmpty(folderId)) {
                AppLogger.log("[AliMailFolderManager]onSelectingFolder folderId=", folderId);
            } else {
                // The task is posted through CalendarDataCenter.getInstance(), not through the
                // stored dataCenterRef.
                CalendarDataCenter.getInstance().runOnFolderThread(new SetMailFolderSelectedTask(folderManager, folderId, selected));
            }
        }
    }
}
