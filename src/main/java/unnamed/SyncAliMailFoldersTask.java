/*
 * Gets the folder manager singleton and asks it to run a RefetchMailFoldersTask with the caller's
 * callback, the only field this task reads.
 */
package unnamed;

import com.alibaba.wukong.Callback;

public final class SyncAliMailFoldersTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final Callback callbackRef;

    public SyncAliMailFoldersTask(CalendarDataCenter dataCenterRef, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.callbackRef = callback;
    }

    public final void run() {
        Callback callback = this.callbackRef;
        AliMailFolderManager folderManager = AliMailFolderManager.getInstance();
        // The work is handed to the folder manager's own task runner, not to a CalendarDataCenter
        // executor.
        folderManager.runTask(new RefetchMailFoldersTask(folderManager, callback));
    }
}
