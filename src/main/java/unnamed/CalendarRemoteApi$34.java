package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of disappearNotification to the listener.
 */
public final class CalendarRemoteApi$34 extends CalendarResultAdapter {
    public CalendarRemoteApi$34(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
