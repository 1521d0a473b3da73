/*
 * Hands the API, result listener and action string to CalendarRpcCallback and overrides nothing,
 * so all behaviour is inherited.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of syncUniqueEvent.
 */
public final class UniqueEventRpcCallback extends CalendarRpcCallback {
    public UniqueEventRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
