package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of updateExceptionDate.
 */
public final class CalendarRemoteApi$60 extends CalendarRpcCallback {
    public CalendarRemoteApi$60(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
