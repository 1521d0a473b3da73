/*
 * Behaviour is entirely RepositoryCallback's; this subclass only passes the repository and the
 * caller's callback through.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateCheckInConfig to the caller's callback.
 */
public final class CheckInConfigRepositoryCallback extends RepositoryCallback {
    public CheckInConfigRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
