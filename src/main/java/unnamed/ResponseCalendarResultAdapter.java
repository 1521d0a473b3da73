/*
 * Uses CalendarResultAdapter's conversion as it is, with no override for the responseCalendar
 * result.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of responseCalendar to the listener.
 */
public final class ResponseCalendarResultAdapter extends CalendarResultAdapter {
    public ResponseCalendarResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
