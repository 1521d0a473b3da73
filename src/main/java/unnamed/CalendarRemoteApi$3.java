package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of checkCalendar.
 */
public final class CalendarRemoteApi$3 extends CalendarRpcCallback {
    public CalendarRemoteApi$3(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
