/*
 * Adds nothing to RepositoryCallback; RemindLaterTask ends its listener chain with it and sends
 * its own early failures to it.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of remindLater to the caller's callback.
 */
public final class RemindLaterRepositoryCallback extends RepositoryCallback {
    public RemindLaterRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
