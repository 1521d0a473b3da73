/*
 * Inherits RepositoryCallback unchanged, so with a null caller callback the result and any failure
 * go nowhere.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getReportConfig to the caller's callback.
 */
public final class ReportConfigRepositoryCallback extends RepositoryCallback {
    public ReportConfigRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
