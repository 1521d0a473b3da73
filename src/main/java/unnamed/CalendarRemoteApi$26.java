package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getCheckInCode.
 */
public final class CalendarRemoteApi$26 extends CalendarRpcCallback {
    public CalendarRemoteApi$26(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
