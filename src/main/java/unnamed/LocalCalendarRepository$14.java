package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateCheckInConfig to the caller's callback.
 */
public final class LocalCalendarRepository$14 extends RepositoryCallback {
    public LocalCalendarRepository$14(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
