/*
 * Adds only a constructor; result and failure handling are inherited from RepositoryCallback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateTime to the caller's callback.
 */
public final class UpdateTimeRepositoryCallback extends RepositoryCallback {
    public UpdateTimeRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
