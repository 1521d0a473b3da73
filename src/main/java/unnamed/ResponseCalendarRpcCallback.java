/*
 * Passes the API, the next listener and the action name to CalendarRpcCallback, and adds nothing
 * of its own.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of responseCalendar.
 */
public final class ResponseCalendarRpcCallback extends CalendarRpcCallback {
    public ResponseCalendarRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
