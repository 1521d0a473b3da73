package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of remindLater to the listener.
 */
public final class CalendarRemoteApi$44 extends CalendarResultAdapter {
    public CalendarRemoteApi$44(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
