package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of updateCheckInConfig.
 */
public final class CalendarRemoteApi$37 extends CalendarRpcCallback {
    public CalendarRemoteApi$37(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
