package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getCheckInCode to the caller's callback.
 */
public final class LocalCalendarRepository$13 extends RepositoryCallback {
    public LocalCalendarRepository$13(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
