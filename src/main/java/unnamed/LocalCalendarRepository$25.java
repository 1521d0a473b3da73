package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of querySmartWork to the caller's callback.
 */
public final class LocalCalendarRepository$25 extends RepositoryCallback {
    public LocalCalendarRepository$25(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
