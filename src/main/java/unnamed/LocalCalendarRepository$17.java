package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of deleteSelf to the caller's callback.
 */
public final class LocalCalendarRepository$17 extends RepositoryCallback {
    public LocalCalendarRepository$17(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
