package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateExceptionDate to the caller's callback.
 */
public final class LocalCalendarRepository$4 extends RepositoryCallback {
    public LocalCalendarRepository$4(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
