/*
 * Runnable that looks up local calendars by one unique key made of folderId, uniqueId and
 * recurrenceId. The matches are converted with toInstanceShowObject. The result goes straight to
 * callback.onSuccess on the running thread, not through ResultCallbacks.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QueryInstancesByUniqueKeyTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final String folderIdRef;
    final String uniqueIdRef;
    final String recurrenceIdRef;
    final Callback callbackRef;

    public QueryInstancesByUniqueKeyTask(CalendarDataCenter dataCenterRef, String folderId, String uniqueId, String recurrenceId, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.folderIdRef = folderId;
        this.uniqueIdRef = uniqueId;
        this.recurrenceIdRef = recurrenceId;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        String folderId = this.folderIdRef;
        String uniqueId = this.uniqueIdRef;
        String recurrenceId = this.recurrenceIdRef;
        Callback callback = this.callbackRef;
        // With a null callback, nothing is queried.
        if (callback != null) {
            List arrayList = new ArrayList();
            // All three ids are packed into one CalendarUniqueKey for a single DAO query.
            List<CalendarObject> calendars = localCalendarRepository.calendarDao.queryCalendars(new CalendarUniqueKey(folderId, uniqueId, recurrenceId));
            // No match yields an empty list, never null. Null rows are skipped.
            if (!CollectionUtils.isEmpty(calendars)) {
                Iterator<CalendarObject> it = calendars.iterator();
                while (it.hasNext()) {
                    CalendarObject calendarObject = it.next();
                    if (calendarObject != null) {
                        // One entry per non-null row, in DAO order; e.g. three rows with one null
                        // give a list of two.
                        arrayList.add(calendarObject.toInstanceShowObject());
                    }
                }
            }
            // There is no onException path: an exception thrown by the DAO leaves run.
            callback.onSuccess(arrayList);
        }
    }
}
