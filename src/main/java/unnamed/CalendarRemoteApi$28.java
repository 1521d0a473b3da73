package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of cancel.
 */
public final class CalendarRemoteApi$28 extends CalendarRpcCallback {
    public CalendarRemoteApi$28(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
