package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getCalendarSettings to the caller's callback.
 */
public final class LocalCalendarRepository$29 extends RepositoryCallback {
    public LocalCalendarRepository$29(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
