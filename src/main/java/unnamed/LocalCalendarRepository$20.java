package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateTime to the caller's callback.
 */
public final class LocalCalendarRepository$20 extends RepositoryCallback {
    public LocalCalendarRepository$20(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
