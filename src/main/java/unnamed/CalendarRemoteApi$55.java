package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getCalendarSettings to the listener.
 */
public final class CalendarRemoteApi$55 extends CalendarResultAdapter {
    public CalendarRemoteApi$55(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
