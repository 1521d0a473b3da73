/*
 * Fetches the weather forecast for a location and passes the outcome to the caller's
 * ApiEventListener. It checks the request and then the network, copies the location into a request
 * model and sends it. The reply flows from the RPC callback to the result adapter, then to
 * ForecastWeatherListener, then to the caller.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.ForecastWeatherRequestModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class GetForecastWeatherTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final WeatherRequestObject requestRef;
    final ApiEventListener listenerRef;

    public GetForecastWeatherTask(CalendarDataCenter dataCenterRef, WeatherRequestObject weatherRequestObject, ApiEventListener apiEventListener) {
        this.dataCenterRef = dataCenterRef;
        this.requestRef = weatherRequestObject;
        this.listenerRef = apiEventListener;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        WeatherRequestObject weatherRequestObject = this.requestRef;
        ApiEventListener apiEventListener = this.listenerRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // The caller's ApiEventListener is wrapped by the repository listener, not passed to the
        // RPC layer directly.
        ApiEventListener listener = new ForecastWeatherListener(localCalendarRepository, apiEventListener);
        // A null request fails with "-1" plus a report. When offline it fails with "408". Both
        // checks happen before the request model is built.
        if (weatherRequestObject == null) {
            listener.onException("-1", "");
            // The listener is told first; the report then logs "getForecastWeather param failed
            // code=-1 requestObject == null".
            ErrorReporter.report("getForecastWeather param failed", "-1", "requestObject == null");
        } else if (AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            ForecastWeatherResultAdapter resultListener = new ForecastWeatherResultAdapter(calendarRemoteApi, listener);
            RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
            ForecastWeatherRequestModel forecastWeatherRequestModel = new ForecastWeatherRequestModel();
            // Only adCode, latitude and longitude are forwarded. Other request fields are not
            // sent.
            forecastWeatherRequestModel.adCode = weatherRequestObject.adCode;
            forecastWeatherRequestModel.latitude = weatherRequestObject.latitude;
            forecastWeatherRequestModel.longitude = weatherRequestObject.longitude;
            ForecastWeatherRpcCallback rpcListener = new ForecastWeatherRpcCallback(calendarRemoteApi, resultListener, "get_forecast_weather");
            // recordCall runs only when a request is actually sent, not on the two early failures.
            rpcServices.recordCall("getForecastWeather");
            // Sent through the weather service, not a calendar service.
            rpcServices.weatherService.getForecastWeather(forecastWeatherRequestModel, rpcListener);
        } else {
            // The offline message is the localized network-error string from the app's resources,
            // not text from a server.
            listener.onException("408", AppContext.getInstance().getContext().getString(R.string.dt_errmsg_network_abnormal));
        }
    }
}
