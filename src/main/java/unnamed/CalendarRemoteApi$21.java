package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of update to the listener.
 */
public final class CalendarRemoteApi$21 extends CalendarResultAdapter {
    public CalendarRemoteApi$21(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
