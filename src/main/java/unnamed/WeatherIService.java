/*
 * Declares the asynchronous forecast call: the request model goes out, and the outcome comes back
 * through the RequestCallback.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.ForecastWeatherRequestModel;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

/**
 * The server's weather service; the result is the forecast text for the area.
 */
public interface WeatherIService {
    void getForecastWeather(ForecastWeatherRequestModel request, RequestCallback callback);
}
