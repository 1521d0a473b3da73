package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of deleteSelf to the caller's callback.
 */
public final class DeleteSelfRepositoryCallback extends RepositoryCallback {
    public DeleteSelfRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
