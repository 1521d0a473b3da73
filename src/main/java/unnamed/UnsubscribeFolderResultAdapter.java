/*
 * Adds no behaviour to CalendarResultAdapter; the API and listener pass straight through and the
 * inherited convert stays.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of unsubscribeFolder to the listener.
 */
public final class UnsubscribeFolderResultAdapter extends CalendarResultAdapter {
    public UnsubscribeFolderResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
