/*
 * Adds no behaviour of its own; the remote API and the listener go straight to
 * CalendarResultAdapter.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the result of getForecastWeather to the listener.
 */
public final class ForecastWeatherResultAdapter extends CalendarResultAdapter {
    public ForecastWeatherResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        super(api, listener);
    }
}
