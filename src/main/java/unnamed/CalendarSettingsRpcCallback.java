/*
 * Behaves exactly like CalendarRpcCallback. The caller supplies the action, which appears only in
 * the log lines.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getCalendarSettings.
 */
public final class CalendarSettingsRpcCallback extends CalendarRpcCallback {
    public CalendarSettingsRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
