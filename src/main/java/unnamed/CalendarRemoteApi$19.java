package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getReportConfig.
 */
public final class CalendarRemoteApi$19 extends CalendarRpcCallback {
    public CalendarRemoteApi$19(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
