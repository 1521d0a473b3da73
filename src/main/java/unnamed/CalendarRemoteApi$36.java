package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of updateCheckInConfig to the listener.
 */
public final class CalendarRemoteApi$36 extends CalendarResultAdapter {
    public CalendarRemoteApi$36(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
