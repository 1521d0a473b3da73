package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of deleteCalendar to the caller's callback.
 */
public final class LocalCalendarRepository$3 extends RepositoryCallback {
    public LocalCalendarRepository$3(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
