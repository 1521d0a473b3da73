/*
 * No conversion is overridden; CalendarResultAdapter's own handling decides what the listener
 * receives.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of checkIn to the listener.
 */
public final class CheckInResultAdapter extends CalendarResultAdapter {
    public CheckInResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
