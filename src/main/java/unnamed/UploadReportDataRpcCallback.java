/*
 * Wires the calendar remote API, the result listener and an action name into the shared calendar
 * RPC callback for uploadReportData.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of uploadReportData.
 */
public final class UploadReportDataRpcCallback extends CalendarRpcCallback {
    public UploadReportDataRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
