/*
 * Passes the supportViewFreeBusy result from the calendar remote API to the listener through the
 * shared calendar result adapter base.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of supportViewFreeBusy to the listener.
 */
public final class ViewFreeBusyResultAdapter extends CalendarResultAdapter {
    public ViewFreeBusyResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
