/*
 * Runnable that reads calendars from the local calendarDao for the given list, passing true as the
 * second argument. The result goes to ResultCallbacks.onSuccess.
 */
package unnamed;

import com.alibaba.wukong.Callback;

import java.util.List;

public final class QueryCalendarsTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    /**
     * Raw list passed unchanged to queryCalendars, which sets what its elements must be.
     */
    final List listRef;
    final boolean trueFlag;
    final Callback callbackRef;

    public QueryCalendarsTask(CalendarDataCenter dataCenterRef, List list, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.listRef = list;
        this.trueFlag = true;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        // Reads local rows only. It always reports success, even with a null or empty result.
        ResultCallbacks.onSuccess(this.callbackRef, this.dataCenterRef.dataStore.calendarDao.queryCalendars(this.listRef, true));
    }
}
