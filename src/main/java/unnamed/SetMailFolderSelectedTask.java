/*
 * Runs on the folder thread. It locks the manager's folder list and sets the selected flag on each
 * folder whose id matches.
 */
package unnamed;

/**
 * Selects or deselects one mail folder.
 */
public final class SetMailFolderSelectedTask implements Runnable {
    final AliMailFolderManager manager;
    final String folderId;
    final boolean selected;

    public SetMailFolderSelectedTask(AliMailFolderManager manager, String folderId, boolean selected) {
        this.manager = manager;
        this.folderId = folderId;
        this.selected = selected;
    }

    @Override
    public void run() {
        // Other code that synchronizes on this list cannot change it while the loop runs.
        synchronized (manager.folders) {
            for (AliMailFolderObject folder : manager.folders) {
                // Every matching folder is changed, not only the first; a folder with a null
                // folderId throws here.
                if (folder.folderId.equals(folderId)) {
                    folder.selected = selected;
                }
            }
        }
    }
}
