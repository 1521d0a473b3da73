/*
 * Package-private Runnable that starts a folder query through CalendarSyncManager.
 * UserCalendarFoldersCallback does the rest, given the repository, the caller's callback, the
 * eventId and the time. run reports nothing itself; any result comes from that callback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

final class QueryUserCalendarTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final long calendarIdRef;
    final long eventIdRef;
    final long timeRef;
    final Callback callbackRef;

    QueryUserCalendarTask(CalendarDataCenter dataCenterRef, long calendarId, long eventId, long time, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.calendarIdRef = calendarId;
        this.eventIdRef = eventId;
        this.timeRef = time;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        long calendarId = this.calendarIdRef;
        long eventId = this.eventIdRef;
        long time = this.timeRef;
        Callback callback = this.callbackRef;
        // The folder lookup is keyed by calendarId. The eventId and time are carried to the
        // callback for use after the lookup.
        UserCalendarFoldersCallback foldersCallback = new UserCalendarFoldersCallback(localCalendarRepository, callback, eventId, time);
        CalendarSyncManager syncManager = CalendarSyncManager.getInstance();
        syncManager.queryUserFolders(calendarId, foldersCallback);
    }
}
