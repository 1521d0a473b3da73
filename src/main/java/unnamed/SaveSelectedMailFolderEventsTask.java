/*
 * Copies the selected folders under the folders lock. Then, outside the lock, it reads each
 * folder's calendars from the mail calendar interface and saves them through the data center's
 * repository.
 */
package unnamed;

import com.alibaba.dingtalk.cmailbase.calendar.MailCalendarInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the events of each selected mail folder to the local store.
 */
public final class SaveSelectedMailFolderEventsTask implements Runnable {
    final AliMailFolderManager manager;

    public SaveSelectedMailFolderEventsTask(AliMailFolderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<AliMailFolderObject> selected = new ArrayList<>();
        // The lock is held only for the copy, so the reads and saves run without it.
        synchronized (manager.folders) {
            for (AliMailFolderObject folder : manager.folders) {
                if (folder.selected) {
                    selected.add(folder);
                }
            }
        }
        LocalCalendarRepository repository = CalendarDataCenter.getInstance().dataStore;
        for (AliMailFolderObject folder : selected) {
            repository.saveCalendarList(MailCalendarInterface.getImpl().getAliMailCalendars(folder.folderId));
        }
        // One change notification goes out after all folders are saved, with both arguments null,
        // even when no folder is selected.
        repository.notifyCalendarsChanged(null, null);
    }
}
