package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getReportConfig to the caller's callback.
 */
public final class LocalCalendarRepository$9 extends RepositoryCallback {
    public LocalCalendarRepository$9(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
