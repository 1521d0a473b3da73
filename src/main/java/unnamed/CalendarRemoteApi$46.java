package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getCalendarShareRiskRemind to the listener.
 */
public final class CalendarRemoteApi$46 extends CalendarResultAdapter {
    public CalendarRemoteApi$46(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
