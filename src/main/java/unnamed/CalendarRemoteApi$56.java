package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getCalendarSettings.
 */
public final class CalendarRemoteApi$56 extends CalendarRpcCallback {
    public CalendarRemoteApi$56(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
