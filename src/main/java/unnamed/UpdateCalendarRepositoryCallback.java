/*
 * Inherits every callback method from RepositoryCallback; the constructor only passes the
 * repository and callback up.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of update to the caller's callback.
 */
public final class UpdateCalendarRepositoryCallback extends RepositoryCallback {
    public UpdateCalendarRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
