/*
 * No behaviour beyond CalendarResultAdapter; the constructor hands api and the listener to the
 * base class unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of disappearNotification to the listener.
 */
public final class DisappearNotificationResultAdapter extends CalendarResultAdapter {
    public DisappearNotificationResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
