/*
 * Adds nothing to CalendarRpcCallback; the action string chosen by the caller passes unchanged to
 * the base class.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of deleteCalendar.
 */
public final class DeleteCalendarRpcCallback extends CalendarRpcCallback {
    public DeleteCalendarRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
