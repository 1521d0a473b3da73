/*
 * Does not override convert, so the listener receives the settings result exactly as the server
 * returned it.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getCalendarSettings to the listener.
 */
public final class CalendarSettingsResultAdapter extends CalendarResultAdapter {
    public CalendarSettingsResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
