/*
 * Only forwards its CalendarRemoteApi and listener to CalendarResultAdapter, keeping the inherited
 * convert, unlike UpdateTimeResultAdapter.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of syncUniqueEvent to the listener.
 */
public final class UniqueEventResultAdapter extends CalendarResultAdapter {
    public UniqueEventResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
