/*
 * Passes the API, the result listener and the action tag to CalendarRpcCallback and adds nothing
 * else.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of stopCalendarShareToUsers.
 */
public final class StopCalendarShareRpcCallback extends CalendarRpcCallback {
    public StopCalendarShareRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
