/*
 * Forwards the remote API, result listener and action string to CalendarRpcCallback and overrides
 * nothing.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of updateTime.
 */
public final class UpdateTimeRpcCallback extends CalendarRpcCallback {
    public UpdateTimeRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
