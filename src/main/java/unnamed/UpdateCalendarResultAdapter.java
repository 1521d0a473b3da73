/*
 * Forwards its API and listener to CalendarResultAdapter and keeps the inherited convert.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of update to the listener.
 */
public final class UpdateCalendarResultAdapter extends CalendarResultAdapter {
    public UpdateCalendarResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
