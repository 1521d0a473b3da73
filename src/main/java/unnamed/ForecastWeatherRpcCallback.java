/*
 * Adds no behaviour of its own; the remote API, the result listener and the action label go
 * straight to CalendarRpcCallback.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The RPC callback of getForecastWeather.
 */
public final class ForecastWeatherRpcCallback extends CalendarRpcCallback {
    public ForecastWeatherRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        super(api, resultListener, action);
    }
}
