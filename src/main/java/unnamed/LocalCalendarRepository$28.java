package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of supportViewFreeBusy to the caller's callback.
 */
public final class LocalCalendarRepository$28 extends RepositoryCallback {
    public LocalCalendarRepository$28(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
