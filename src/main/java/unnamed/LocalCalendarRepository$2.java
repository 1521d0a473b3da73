package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of update to the caller's callback.
 */
public final class LocalCalendarRepository$2 extends RepositoryCallback {
    public LocalCalendarRepository$2(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
