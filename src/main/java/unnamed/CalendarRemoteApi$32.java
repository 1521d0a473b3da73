package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of update.
 */
public final class CalendarRemoteApi$32 extends CalendarRpcCallback {
    public CalendarRemoteApi$32(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
