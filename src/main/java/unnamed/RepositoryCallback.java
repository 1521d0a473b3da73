/*
 * Base of the per-call repository callbacks. Data is passed on as received, with no conversion,
 * through ResultCallbacks, which skips a null callback. Progress is dropped, and the repository is
 * only stored, not read here.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

/**
 * Hands a remote result or failure from the repository to the caller's callback, which may be
 * null.
 */
public class RepositoryCallback implements ApiEventListener<Object> {
    final LocalCalendarRepository repository;
    final Callback callback;

    public RepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(Object data) {
        ResultCallbacks.onSuccess(callback, data);
    }

    @Override
    public void onException(String code, String reason) {
        ResultCallbacks.onException(callback, code, reason);
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
