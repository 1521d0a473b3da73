package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of updateTime.
 */
public final class CalendarRemoteApi$41 extends CalendarRpcCallback {
    public CalendarRemoteApi$41(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
