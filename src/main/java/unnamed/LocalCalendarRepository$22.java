package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of remindLater to the caller's callback.
 */
public final class LocalCalendarRepository$22 extends RepositoryCallback {
    public LocalCalendarRepository$22(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
