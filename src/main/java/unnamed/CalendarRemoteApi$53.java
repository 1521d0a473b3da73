package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of supportViewFreeBusy.
 */
public final class CalendarRemoteApi$53 extends CalendarRpcCallback {
    public CalendarRemoteApi$53(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
