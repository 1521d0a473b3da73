package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of unsubscribeFolder to the listener.
 */
public final class CalendarRemoteApi$50 extends CalendarResultAdapter {
    public CalendarRemoteApi$50(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
