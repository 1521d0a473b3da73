/*
 * Passes the repository and the callback unchanged to RepositoryCallback and adds no behaviour of
 * its own.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of cancel to the caller's callback.
 */
public final class CancelCalendarRepositoryCallback extends RepositoryCallback {
    public CancelCalendarRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
