/*
 * Fetches the folder list outside any lock. It then locks on the manager's folder list, carries
 * over the selection of each held folder to the fetched folder with the same folderId, and
 * replaces the list contents. Folders absent from the fetch are dropped.
 */
package unnamed;

import com.alibaba.dingtalk.cmailbase.calendar.MailCalendarInterface;

/**
 * Takes the mail account's folder list; folders already held keep their selection.
 */
public final class FetchMailFoldersTask implements Runnable {
    final AliMailFolderManager manager;

    public FetchMailFoldersTask(AliMailFolderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        java.util.List<AliMailFolderObject> fresh = MailCalendarInterface.getImpl().getAliMailFolders();
        synchronized (manager.folders) {
            for (AliMailFolderObject folder : fresh) {
                for (AliMailFolderObject old : manager.folders) {
                    // If held folders share an id, the last match in the list sets the selection.
                    if (old.folderId.equals(folder.folderId)) {
                        folder.selected = old.selected;
                    }
                }
            }
            manager.folders.clear();
            manager.folders.addAll(fresh);
        }
        AppLogger.log("[AliMailFolderManager]folders synced: ", String.valueOf(fresh.size()));
    }
}
