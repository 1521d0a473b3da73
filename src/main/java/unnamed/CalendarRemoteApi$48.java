package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of stopCalendarShareToUsers to the listener.
 */
public final class CalendarRemoteApi$48 extends CalendarResultAdapter {
    public CalendarRemoteApi$48(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
