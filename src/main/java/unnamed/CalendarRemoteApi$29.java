package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of deleteSelf to the listener.
 */
public final class CalendarRemoteApi$29 extends CalendarResultAdapter {
    public CalendarRemoteApi$29(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
