/*
 * A pass-through subclass: the api, the result listener and the action string go unchanged to
 * CalendarRpcCallback.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of updateCheckInConfig.
 */
public final class CheckInConfigRpcCallback extends CalendarRpcCallback {
    public CheckInConfigRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
