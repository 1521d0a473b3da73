/*
 * Does not override convert, so the listener receives the cancel result exactly as the server
 * returned it.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of cancel to the listener.
 */
public final class CancelCalendarResultAdapter extends CalendarResultAdapter {
    public CancelCalendarResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
