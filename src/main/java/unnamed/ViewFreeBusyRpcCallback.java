/*
 * Wires the remote API, the result listener and an action name into the shared calendar RPC
 * callback for supportViewFreeBusy.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of supportViewFreeBusy.
 */
public final class ViewFreeBusyRpcCallback extends CalendarRpcCallback {
    public ViewFreeBusyRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
