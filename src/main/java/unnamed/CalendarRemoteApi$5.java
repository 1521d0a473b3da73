package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getForecastWeather.
 */
public final class CalendarRemoteApi$5 extends CalendarRpcCallback {
    public CalendarRemoteApi$5(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
