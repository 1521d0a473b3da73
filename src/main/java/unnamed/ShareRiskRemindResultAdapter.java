/*
 * Passes the API and the listener to CalendarResultAdapter and adds nothing beyond that
 * constructor.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getCalendarShareRiskRemind to the listener.
 */
public final class ShareRiskRemindResultAdapter extends CalendarResultAdapter {
    public ShareRiskRemindResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
