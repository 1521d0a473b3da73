/*
 * Looks up one calendar entry locally once the user's folders are known. For each folder it
 * queries the calendar DAO for the range from time to time + 1 and reports the first entry whose
 * calendarId equals eventId.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.wukong.Callback;

import java.util.List;

/**
 * Finds the event occurrence at the given time among the user's folders.
 */
public final class UserCalendarFoldersCallback implements SingleCallback<List<FolderObject>> {
    final LocalCalendarRepository repository;
    final Callback callback;
    final long eventId;
    final long time;

    public UserCalendarFoldersCallback(LocalCalendarRepository repository, Callback callback, long eventId, long time) {
        this.repository = repository;
        this.callback = callback;
        this.eventId = eventId;
        this.time = time;
    }

    @Override
    public void onResult(List<FolderObject> folders) {
        if (folders != null) {
            for (FolderObject folder : folders) {
                // Folders are scanned in list order, and the first match across all folders wins.
                // A null folder list, or no match anywhere, ends in code "-1".
                for (CalendarObject calendar : repository.calendarDao.queryInRange(folder.folderId, time, time + 1)) {
                    if (calendar.calendarId == eventId) {
                        ResultCallbacks.onSuccess(callback, calendar);
                        return;
                    }
                }
            }
        }
        ResultCallbacks.onException(callback, "-1", "local no exist data.");
    }
}
