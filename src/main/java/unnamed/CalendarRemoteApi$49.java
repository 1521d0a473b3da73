package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of stopCalendarShareToUsers.
 */
public final class CalendarRemoteApi$49 extends CalendarRpcCallback {
    public CalendarRemoteApi$49(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
