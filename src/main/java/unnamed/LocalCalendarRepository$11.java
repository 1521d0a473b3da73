package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of uploadReportData to the caller's callback.
 */
public final class LocalCalendarRepository$11 extends RepositoryCallback {
    public LocalCalendarRepository$11(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
