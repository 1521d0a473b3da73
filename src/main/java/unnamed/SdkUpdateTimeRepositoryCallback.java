/*
 * Hands the repository and the caller's callback to RepositoryCallback and adds nothing beyond
 * that constructor.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of updateTime by the calendar SDK to the caller's callback.
 */
public final class SdkUpdateTimeRepositoryCallback extends RepositoryCallback {
    public SdkUpdateTimeRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
