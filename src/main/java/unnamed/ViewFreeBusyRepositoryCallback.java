/*
 * Connects the supportViewFreeBusy outcome to the caller's callback through the shared repository
 * callback base, using the local calendar repository.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of supportViewFreeBusy to the caller's callback.
 */
public final class ViewFreeBusyRepositoryCallback extends RepositoryCallback {
    public ViewFreeBusyRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
