/*
 * Behaviour is wholly CalendarRpcCallback's; the api, listener and action string are passed
 * through unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of checkIn.
 */
public final class CheckInRpcCallback extends CalendarRpcCallback {
    public CheckInRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
