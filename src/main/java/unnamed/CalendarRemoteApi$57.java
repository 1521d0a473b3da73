package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of syncUniqueEvent to the listener.
 */
public final class CalendarRemoteApi$57 extends CalendarResultAdapter {
    public CalendarRemoteApi$57(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
