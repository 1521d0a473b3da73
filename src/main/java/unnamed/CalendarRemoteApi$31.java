package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of responseCalendar to the listener.
 */
public final class CalendarRemoteApi$31 extends CalendarResultAdapter {
    public CalendarRemoteApi$31(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
