package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of unsubscribeFolder.
 */
public final class CalendarRemoteApi$51 extends CalendarRpcCallback {
    public CalendarRemoteApi$51(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
