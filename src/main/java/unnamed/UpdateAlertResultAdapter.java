/*
 * Passes the API and listener to CalendarResultAdapter unchanged and inherits its convert as is.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of updateAlert to the listener.
 */
public final class UpdateAlertResultAdapter extends CalendarResultAdapter {
    public UpdateAlertResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
