package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of syncUniqueEvent.
 */
public final class CalendarRemoteApi$58 extends CalendarRpcCallback {
    public CalendarRemoteApi$58(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
