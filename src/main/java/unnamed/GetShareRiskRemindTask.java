/*
 * Asks the calendar extension service for the share-risk reminder and hands the reply to the
 * caller's Callback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

public final class GetShareRiskRemindTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final Callback callbackRef;

    public GetShareRiskRemindTask(CalendarDataCenter dataCenterRef, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // Takes no parameters and makes no network check. The result reaches the callback through
        // the repository listener.
        ShareRiskRemindRepositoryCallback riskListener = new ShareRiskRemindRepositoryCallback(localCalendarRepository, callback);
        ShareRiskRemindResultAdapter resultListener = new ShareRiskRemindResultAdapter(calendarRemoteApi, riskListener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        // "get_calendar_share_risk_remind" is the action label given to the RPC callback, while
        // recordCall gets a different name, "getCalendarShareRiskRemind".
        ShareRiskRemindRpcCallback rpcListener = new ShareRiskRemindRpcCallback(calendarRemoteApi, resultListener, "get_calendar_share_risk_remind");
        rpcServices.recordCall("getCalendarShareRiskRemind");
        rpcServices.calendarExtService.getCalendarShareRiskRemind(rpcListener);
    }
}
