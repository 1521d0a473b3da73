package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getForecastWeather to the listener.
 */
public final class CalendarRemoteApi$4 extends CalendarResultAdapter {
    public CalendarRemoteApi$4(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
