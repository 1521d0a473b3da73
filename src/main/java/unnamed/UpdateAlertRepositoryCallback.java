/*
 * Declares only a constructor, so all success and failure handling is inherited from
 * RepositoryCallback with the given repository and callback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateAlert to the caller's callback.
 */
public final class UpdateAlertRepositoryCallback extends RepositoryCallback {
    public UpdateAlertRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
