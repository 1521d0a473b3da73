/*
 * Adds nothing to RepositoryCallback; the constructor passes the repository and the caller's
 * callback to the base class unchanged.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of deleteCalendar to the caller's callback.
 */
public final class DeleteCalendarRepositoryCallback extends RepositoryCallback {
    public DeleteCalendarRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
