/*
 * Hands the repository and the caller's callback to RepositoryCallback and adds nothing beyond
 * that constructor.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getCalendarShareRiskRemind to the caller's callback.
 */
public final class ShareRiskRemindRepositoryCallback extends RepositoryCallback {
    public ShareRiskRemindRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
