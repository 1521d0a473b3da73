/*
 * Receives the owner's folders and searches the local store for the alert's calendar id in each
 * folder in turn. The first folder with a match supplies the event, and a reminder is built from
 * it and shown; the search stops there. If nothing matches, or the folder list is null, a log line
 * is written instead.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.android.calendar.data.object.CalendarAlertObject;

import java.util.List;

/**
 * Shows the alert of an event held in one of its owner's folders here.
 */
public final class CalendarAlertFoldersCallback implements SingleCallback<List<FolderObject>> {
    final LocalCalendarRepository repository;
    final CalendarAlertObject alert;
    final boolean flag;

    public CalendarAlertFoldersCallback(LocalCalendarRepository repository, CalendarAlertObject alert, boolean flag) {
        this.repository = repository;
        this.alert = alert;
        this.flag = flag;
    }

    @Override
    public void onResult(List<FolderObject> folders) {
        if (folders != null) {
            for (FolderObject folder : folders) {
                // The query may return several rows; only the first is used, and the store orders
                // rows by start time, so this is the earliest.
                List<CalendarObject> calendars = repository.calendarDao.queryCalendarByCalendarDBQueryParam(
                        java.util.Collections.singletonList(new CalendarCacheKey(alert.calendarId, folder.folderId)));
                if (!calendars.isEmpty()) {
                    CalendarObject calendar = calendars.get(0);
                    // Only the identity, subject and times are copied; the other reminder fields
                    // keep their defaults.
                    RemindNotificationObject notification = new RemindNotificationObject();
                    notification.folderId = calendar.folderId;
                    notification.uniqueId = calendar.uniqueId;
                    notification.recurrenceId = calendar.recurrenceId;
                    notification.subject = calendar.subject;
                    notification.startTime = calendar.startTime;
                    notification.endTime = calendar.endTime;
                    NotificationDispatcher.getInstance().showNotification(notification, null);
                    return;
                }
            }
        }
        AppLogger.log("[onCalendarAlert]no local event for calendarId:", String.valueOf(alert.calendarId));
    }
}
