package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of cancel to the caller's callback.
 */
public final class LocalCalendarRepository$16 extends RepositoryCallback {
    public LocalCalendarRepository$16(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
