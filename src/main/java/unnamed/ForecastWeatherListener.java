/*
 * Relays data and failures to the caller's listener unchanged, for use as the listener of the
 * weather forecast request. A null listener is allowed, and then both events are simply dropped.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands the weather forecast, or the failure, to the caller's listener.
 */
public final class ForecastWeatherListener implements ApiEventListener<Object> {
    final LocalCalendarRepository repository;
    final ApiEventListener listener;

    public ForecastWeatherListener(LocalCalendarRepository repository, ApiEventListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onDataReceived(Object data) {
        if (listener != null) {
            listener.onDataReceived(data);
        }
    }

    @Override
    public void onException(String code, String reason) {
        if (listener != null) {
            listener.onException(code, reason);
        }
    }

    /**
     * Progress events are dropped rather than forwarded, even when a listener is present.
     */
    @Override
    public void onProgress(Object data, int progress) {
    }
}
