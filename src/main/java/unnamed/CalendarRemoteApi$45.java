package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of remindLater.
 */
public final class CalendarRemoteApi$45 extends CalendarRpcCallback {
    public CalendarRemoteApi$45(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
