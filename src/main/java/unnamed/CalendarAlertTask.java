/*
 * Handles one calendar alert: it reads the data center's store and the alert, stops with a log
 * line when the alert is null or expired, and logs versions above 1 as unsupported. A current
 * alert starts an asynchronous folder lookup for its owner, and the folder callback finishes the
 * work.
 */
package unnamed;

import com.alibaba.android.calendar.data.object.CalendarAlertObject;

public final class CalendarAlertTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final CalendarAlertObject alertRef;
    final boolean flagRef;

    public CalendarAlertTask(CalendarDataCenter dataCenterRef, CalendarAlertObject calendarAlertObject, boolean flag) {
        this.dataCenterRef = dataCenterRef;
        this.alertRef = calendarAlertObject;
        this.flagRef = flag;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        CalendarAlertObject calendarAlertObject = this.alertRef;
        boolean flag = this.flagRef;
        // A null alert is only logged.
        if (calendarAlertObject == null) {
            AppLogger.log("[onCalendarAlert]calendarAlertObject is null");
        } else if (calendarAlertObject.version <= 1) {
            // Expiry is judged by the device clock.
            if (System.currentTimeMillis() > calendarAlertObject.expireTime) {
                AppLogger.log("[onCalendarAlert]alert expired");
                return;
            }
            CalendarAlertFoldersCallback alertCallback = new CalendarAlertFoldersCallback(localCalendarRepository, calendarAlertObject, flag);
            CalendarSyncManager syncManager = CalendarSyncManager.getInstance();
            // The folders are looked up for the alert's owner, and the callback then handles the
            // alert.
            syncManager.queryUserFolders(calendarAlertObject.ownerUid, alertCallback);
        } else {
            AppLogger.log("[onCalendarAlert]unSupport calendarId: ", String.valueOf(calendarAlertObject.calendarId), ", version:", String.valueOf(calendarAlertObject.version));
        }
    }
}
