package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getCalendarShareRiskRemind.
 */
public final class CalendarRemoteApi$47 extends CalendarRpcCallback {
    public CalendarRemoteApi$47(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
