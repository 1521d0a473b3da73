package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of stopCalendarShareToUsers to the caller's callback.
 */
public final class LocalCalendarRepository$27 extends RepositoryCallback {
    public LocalCalendarRepository$27(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
