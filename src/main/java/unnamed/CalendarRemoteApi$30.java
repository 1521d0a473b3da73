package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of deleteSelf.
 */
public final class CalendarRemoteApi$30 extends CalendarRpcCallback {
    public CalendarRemoteApi$30(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
