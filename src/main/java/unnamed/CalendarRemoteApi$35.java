package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of disappearNotification.
 */
public final class CalendarRemoteApi$35 extends CalendarRpcCallback {
    public CalendarRemoteApi$35(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
