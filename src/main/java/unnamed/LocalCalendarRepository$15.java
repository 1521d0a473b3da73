package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of checkIn to the caller's callback.
 */
public final class LocalCalendarRepository$15 extends RepositoryCallback {
    public LocalCalendarRepository$15(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
