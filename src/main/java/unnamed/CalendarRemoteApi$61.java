package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of updateAlert to the listener.
 */
public final class CalendarRemoteApi$61 extends CalendarResultAdapter {
    public CalendarRemoteApi$61(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
