/*
 * Deletes local calendar rows for a list of keys through the repository's calendarDao and reports
 * through ResultCallbacks. Success requires the count the DAO returns to equal the list size
 * exactly.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.List;

public final class DeleteLocalCalendarsTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final List listRef;
    final Callback callbackRef;

    public DeleteLocalCalendarsTask(CalendarDataCenter dataCenterRef, List list, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.listRef = list;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        List list = this.listRef;
        Callback callback = this.callbackRef;
        // A null or empty key list fails without touching the database.
        if (list == null || list.isEmpty()) {
            ResultCallbacks.onException(callback, "-1", "[deleteCalendarFromLocalByCalendarId]failed");
        } else if (localCalendarRepository.calendarDao.deleteCalendarByCalendarDBQueryParam(list) == list.size()) {
            ResultCallbacks.onSuccess(callback, null);
        } else {
            ResultCallbacks.onException(callback, "-1", "[deleteCalendarFromLocalByCalendarId] delete failure.");
        }
    }
}
