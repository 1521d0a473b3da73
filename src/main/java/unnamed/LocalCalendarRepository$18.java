package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of responseCalendar to the caller's callback.
 */
public final class LocalCalendarRepository$18 extends RepositoryCallback {
    public LocalCalendarRepository$18(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
