/*
 * Runs one calendar check-in for a scanned code on the data center's local repository. The
 * caller's callback is wrapped in layers built inside out: a repository callback around it, a
 * result adapter around that, and an RPC callback tagged "calendar_check_in" around the adapter.
 * Only that outermost RPC callback is handed to the ext service's checkIn.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

public final class CheckInTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final String qrCodeRef;
    final Callback callbackRef;

    public CheckInTask(CalendarDataCenter dataCenterRef, String qrCode, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.qrCodeRef = qrCode;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        String qrCode = this.qrCodeRef;
        Callback callback = this.callbackRef;
        // An empty or null code is logged and fails with "-1" and an empty message. No RPC is
        // sent.
        if (TextUtils.isEmpty(qrCode)) {
            AppLogger.log("[CalendarDataCenter] checkIn failed, qrCode is empty");
            CallbackUtils.onException(callback, "-1", "");
            return;
        }
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        CheckInRepositoryCallback checkInListener = new CheckInRepositoryCallback(localCalendarRepository, callback);
        CheckInResultAdapter resultListener = new CheckInResultAdapter(calendarRemoteApi, checkInListener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        CheckInRpcCallback rpcListener = new CheckInRpcCallback(calendarRemoteApi, resultListener, "calendar_check_in");
        // The call is recorded under "checkIn" before the request is sent, so the record exists
        // even if sending throws.
        rpcServices.recordCall("checkIn");
        // No network availability check is made before this RPC.
        rpcServices.calendarExtService.checkIn(qrCode, rpcListener);
    }
}
