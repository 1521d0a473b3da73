/*
 * Adds nothing to CalendarRpcCallback; the API, the next listener and the action name go straight
 * to its constructor.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getReportConfig.
 */
public final class ReportConfigRpcCallback extends CalendarRpcCallback {
    public ReportConfigRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
