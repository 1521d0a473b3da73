/*
 * A constructor alone, handing the API, result listener and action string to CalendarRpcCallback.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of update.
 */
public final class UpdateCalendarRpcCallback extends CalendarRpcCallback {
    public UpdateCalendarRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
