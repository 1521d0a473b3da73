/*
 * All behaviour is CalendarRpcCallback's; the constructor only passes the api, the result listener
 * and the action through.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getCheckInCode.
 */
public final class CheckInCodeRpcCallback extends CalendarRpcCallback {
    public CheckInCodeRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
