/*
 * Sends the report-config RPC through the calendar service and delivers the reply to the caller's
 * Callback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

public final class GetReportConfigTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final Callback callbackRef;

    public GetReportConfigTask(CalendarDataCenter dataCenterRef, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        // Fetches the report config with no parameters and no network check. The result reaches
        // the callback through the repository listener.
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // Wrapped innermost first: the caller's callback sits inside the repository callback, that
        // inside the result adapter, and that inside the RPC callback labelled
        // "calendar_get_report_config". The reply therefore runs back out in the reverse order.
        ReportConfigRepositoryCallback configListener = new ReportConfigRepositoryCallback(localCalendarRepository, callback);
        ReportConfigResultAdapter resultListener = new ReportConfigResultAdapter(calendarRemoteApi, configListener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        ReportConfigRpcCallback rpcListener = new ReportConfigRpcCallback(calendarRemoteApi, resultListener, "calendar_get_report_config");
        // recordCall runs just before the request is sent, so it counts every attempt, whatever
        // the result.
        rpcServices.recordCall("getReportConfig");
        rpcServices.calendarService.getReportConfig(rpcListener);
    }
}
