package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of checkIn.
 */
public final class CalendarRemoteApi$39 extends CalendarRpcCallback {
    public CalendarRemoteApi$39(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
