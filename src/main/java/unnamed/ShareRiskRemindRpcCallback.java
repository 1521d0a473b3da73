/*
 * Passes the API, the result listener and the action tag to CalendarRpcCallback and adds nothing
 * else.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getCalendarShareRiskRemind.
 */
public final class ShareRiskRemindRpcCallback extends CalendarRpcCallback {
    public ShareRiskRemindRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
