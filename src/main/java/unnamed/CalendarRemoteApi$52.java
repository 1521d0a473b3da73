package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of supportViewFreeBusy to the listener.
 */
public final class CalendarRemoteApi$52 extends CalendarResultAdapter {
    public CalendarRemoteApi$52(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
