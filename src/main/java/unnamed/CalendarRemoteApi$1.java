package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of updateAlert.
 */
public final class CalendarRemoteApi$1 extends CalendarRpcCallback {
    public CalendarRemoteApi$1(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
