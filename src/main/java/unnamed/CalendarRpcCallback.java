/*
 * Connects the RequestCallback style to the ApiEventListener style. A success goes to
 * onDataReceived and a failure goes to onException, and each is preceded by a log line that names
 * the action.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

/**
 * Answers one calendar RPC: logs the outcome under the call's action name and hands the result or
 * the failure to the result listener.
 */
public class CalendarRpcCallback extends RequestCallback {
    final CalendarRemoteApi api;
    final ApiEventListener resultListener;
    /**
     * A short call name, such as calendar_cancel, that appears only in the log lines.
     */
    final String action;

    public CalendarRpcCallback(CalendarRemoteApi api, ApiEventListener resultListener, String action) {
        this.api = api;
        this.resultListener = resultListener;
        this.action = action;
    }

    @Override
    public void onLoadSuccess(Object result) {
        AppLogger.log("[CalendarRemoteApi] ", action, " success");
        resultListener.onDataReceived(result);
    }

    @Override
    public void onException(String code, String message, Throwable e) {
        // The Throwable is neither logged nor forwarded; only the code and message reach the
        // listener.
        AppLogger.log("[CalendarRemoteApi] ", action, " failed code=", code, " message=", message);
        resultListener.onException(code, message);
    }
}
