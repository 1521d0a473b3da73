/*
 * A pass-through subclass: the repository and the caller's callback go unchanged to
 * RepositoryCallback.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of checkIn to the caller's callback.
 */
public final class CheckInRepositoryCallback extends RepositoryCallback {
    public CheckInRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
