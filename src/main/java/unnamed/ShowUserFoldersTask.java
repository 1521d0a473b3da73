/*
 * Reads the user's folders from the calendar DAO and writes the "shown" flag on each one in turn;
 * nothing is reported back when it finishes.
 */
package unnamed;

/**
 * Shows (enabled) or hides every folder of one user.
 */
public final class ShowUserFoldersTask implements Runnable {
    final CalendarSyncManager syncManager;
    final long userId;
    final boolean enabled;

    public ShowUserFoldersTask(CalendarSyncManager syncManager, long userId, boolean enabled) {
        this.syncManager = syncManager;
        this.userId = userId;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        CalendarDao dao = CalendarDataCenter.getInstance().dataStore.calendarDao;
        for (FolderObject folder : dao.queryFolders(userId)) {
            // Each folder gets its own update call with the same flag name and value.
            dao.updateFolderFlag(folder.folderId, "shown", enabled);
        }
    }
}
