package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of checkIn to the listener.
 */
public final class CalendarRemoteApi$38 extends CalendarResultAdapter {
    public CalendarRemoteApi$38(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
