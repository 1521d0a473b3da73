/*
 * Adds nothing of its own: the repository and the caller's callback go unchanged to
 * RepositoryCallback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getCheckInCode to the caller's callback.
 */
public final class CheckInCodeRepositoryCallback extends RepositoryCallback {
    public CheckInCodeRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
