/*
 * Adds no behaviour of its own; the repository and the caller's callback go straight to
 * RepositoryCallback, which does all the work.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateExceptionDate to the caller's callback.
 */
public final class ExceptionDateRepositoryCallback extends RepositoryCallback {
    public ExceptionDateRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
