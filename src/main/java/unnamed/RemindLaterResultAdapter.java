/*
 * Keeps CalendarResultAdapter's behaviour; RemindLaterTask places it between the RPC callback and
 * the repository callback.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of remindLater to the listener.
 */
public final class RemindLaterResultAdapter extends CalendarResultAdapter {
    public RemindLaterResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
