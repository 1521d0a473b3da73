/*
 * Hands the repository and the caller's callback to RepositoryCallback and adds nothing beyond
 * that constructor.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of querySmartWork to the caller's callback.
 */
public final class SmartWorkRepositoryCallback extends RepositoryCallback {
    public SmartWorkRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
