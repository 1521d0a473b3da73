/*
 * Sits between a CalendarRpcCallback and an outer listener. Each result passes through convert
 * before it reaches onDataReceived, while failures are forwarded with their code and reason
 * untouched.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Turns a server result into the app's object and hands it on; failures pass unchanged.
 */
public class CalendarResultAdapter implements ApiEventListener<Object> {
    final CalendarRemoteApi api;
    final ApiEventListener listener;

    public CalendarResultAdapter(CalendarRemoteApi api, ApiEventListener listener) {
        this.api = api;
        this.listener = listener;
    }

    /** The app's object for the server's result; the same object unless overridden. */
    Object convert(Object result) {
        return result;
    }

    @Override
    public void onDataReceived(Object data) {
        listener.onDataReceived(convert(data));
    }

    @Override
    public void onException(String code, String reason) {
        listener.onException(code, reason);
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
