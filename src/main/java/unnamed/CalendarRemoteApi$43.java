package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of deleteCalendar to the listener.
 */
public final class CalendarRemoteApi$43 extends CalendarResultAdapter {
    public CalendarRemoteApi$43(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
