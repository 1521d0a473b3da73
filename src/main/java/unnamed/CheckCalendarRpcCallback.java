/*
 * Adds no behaviour: the api, result listener and action string go straight to
 * CalendarRpcCallback.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of checkCalendar.
 */
public final class CheckCalendarRpcCallback extends CalendarRpcCallback {
    public CheckCalendarRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
