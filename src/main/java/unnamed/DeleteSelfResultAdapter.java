package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of deleteSelf to the listener.
 */
public final class DeleteSelfResultAdapter extends CalendarResultAdapter {
    public DeleteSelfResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
