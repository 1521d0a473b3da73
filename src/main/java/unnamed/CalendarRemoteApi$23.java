package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of uploadReportData to the listener.
 */
public final class CalendarRemoteApi$23 extends CalendarResultAdapter {
    public CalendarRemoteApi$23(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
