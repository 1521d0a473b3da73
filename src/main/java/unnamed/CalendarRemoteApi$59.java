package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of updateExceptionDate to the listener.
 */
public final class CalendarRemoteApi$59 extends CalendarResultAdapter {
    public CalendarRemoteApi$59(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
