package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of responseCalendar.
 */
public final class CalendarRemoteApi$33 extends CalendarRpcCallback {
    public CalendarRemoteApi$33(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
