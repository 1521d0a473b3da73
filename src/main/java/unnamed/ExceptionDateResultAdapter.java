/*
 * Adds no behaviour of its own; the remote API and the listener go straight to
 * CalendarResultAdapter.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of updateExceptionDate to the listener.
 */
public final class ExceptionDateResultAdapter extends CalendarResultAdapter {
    public ExceptionDateResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
