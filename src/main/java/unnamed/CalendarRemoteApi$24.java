package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of uploadReportData.
 */
public final class CalendarRemoteApi$24 extends CalendarRpcCallback {
    public CalendarRemoteApi$24(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
