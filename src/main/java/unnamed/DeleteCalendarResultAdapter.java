/*
 * Adds no behaviour over CalendarResultAdapter; the constructor passes api and listener to the
 * base class as given.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of deleteCalendar to the listener.
 */
public final class DeleteCalendarResultAdapter extends CalendarResultAdapter {
    public DeleteCalendarResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
