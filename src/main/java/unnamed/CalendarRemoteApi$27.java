package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of cancel to the listener.
 */
public final class CalendarRemoteApi$27 extends CalendarResultAdapter {
    public CalendarRemoteApi$27(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
