package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getCalendarShareRiskRemind to the caller's callback.
 */
public final class LocalCalendarRepository$26 extends RepositoryCallback {
    public LocalCalendarRepository$26(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
