/*
 * Hands the repository and the caller's callback to RepositoryCallback and adds nothing beyond
 * that constructor.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of stopCalendarShareToUsers to the caller's callback.
 */
public final class StopCalendarShareRepositoryCallback extends RepositoryCallback {
    public StopCalendarShareRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
