/*
 * Nothing but a constructor forwarding the API, result listener and action string to
 * CalendarRpcCallback.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of updateAlert.
 */
public final class UpdateAlertRpcCallback extends CalendarRpcCallback {
    public UpdateAlertRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
