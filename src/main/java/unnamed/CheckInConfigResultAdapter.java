/*
 * Overrides nothing, so the reply reaches the listener however CalendarResultAdapter's default
 * conversion treats it.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of updateCheckInConfig to the listener.
 */
public final class CheckInConfigResultAdapter extends CalendarResultAdapter {
    public CheckInConfigResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
