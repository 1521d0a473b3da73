/*
 * Behaves exactly like CalendarRpcCallback. The caller supplies the action, which is used only in
 * the log lines.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of cancel.
 */
public final class CancelCalendarRpcCallback extends CalendarRpcCallback {
    public CancelCalendarRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
