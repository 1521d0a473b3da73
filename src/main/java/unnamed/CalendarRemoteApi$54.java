package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of deleteCalendar.
 */
public final class CalendarRemoteApi$54 extends CalendarRpcCallback {
    public CalendarRemoteApi$54(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
