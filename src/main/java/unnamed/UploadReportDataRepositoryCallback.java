/*
 * Only a constructor; all handling of the outcome comes from RepositoryCallback with the
 * repository and callback given.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of uploadReportData to the caller's callback.
 */
public final class UploadReportDataRepositoryCallback extends RepositoryCallback {
    public UploadReportDataRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
