/*
 * Passes the API and the listener to CalendarResultAdapter and adds nothing beyond that
 * constructor.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of stopCalendarShareToUsers to the listener.
 */
public final class StopCalendarShareResultAdapter extends CalendarResultAdapter {
    public StopCalendarShareResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
