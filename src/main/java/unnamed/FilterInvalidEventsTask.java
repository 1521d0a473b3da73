/*
 * Filters calendar event refs against the local store. It gathers their ids, asks the repository
 * which ids are invalid, and passes the remaining refs to the callback. run itself only ever
 * reports success.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FilterInvalidEventsTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final List eventRefsRef;
    final Callback callbackRef;

    public FilterInvalidEventsTask(CalendarDataCenter dataCenterRef, List list, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.eventRefsRef = list;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        List list = this.eventRefsRef;
        Callback callback = this.callbackRef;
        // A null or empty list is passed back unchanged, with success.
        if (list == null || list.isEmpty()) {
            ResultCallbacks.onSuccess(callback, list);
            return;
        }
        List<Long> eventIds = new ArrayList<>();
        // The list is cast without a check, so every non-null element must be a CalendarEventRef.
        // Duplicate refs add repeated ids here, and all the copies survive the filter.
        for (CalendarEventRef calendarEventRef : (List<CalendarEventRef>) list) {
            if (calendarEventRef != null) {
                eventIds.add(Long.valueOf(calendarEventRef.eventId));
            }
        }
        // The invalid ids are read from the local database only.
        List<Long> invalidIds = localCalendarRepository.queryInvalidEventIds(eventIds);
        HashSet invalidIdSet = new HashSet();
        // A null reply from the query counts as no invalid ids, so every non-null ref is kept.
        if (invalidIds != null) {
            invalidIdSet.addAll(invalidIds);
        }
        List validRefs = new ArrayList();
        for (CalendarEventRef calendarEventRef : (List<CalendarEventRef>) list) {
            // Null refs and refs whose eventId is marked invalid are dropped. Input order is kept,
            // and the result is copied before delivery.
            if (calendarEventRef != null && !invalidIdSet.contains(calendarEventRef.eventId)) {
                validRefs.add(calendarEventRef);
            }
        }
        ResultCallbacks.onSuccess(callback, new ArrayList(validRefs));
    }
}
