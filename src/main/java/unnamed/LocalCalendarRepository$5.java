package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateAlert to the caller's callback.
 */
public final class LocalCalendarRepository$5 extends RepositoryCallback {
    public LocalCalendarRepository$5(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
