/*
 * Passes the uploadReportData result from the calendar remote API to the given listener through
 * the shared calendar result adapter base.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of uploadReportData to the listener.
 */
public final class UploadReportDataResultAdapter extends CalendarResultAdapter {
    public UploadReportDataResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
