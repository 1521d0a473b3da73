package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateTime by the calendar SDK to the caller's callback.
 */
public final class LocalCalendarRepository$21 extends RepositoryCallback {
    public LocalCalendarRepository$21(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
