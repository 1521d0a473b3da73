/*
 * Passes the repository and the callback unchanged to RepositoryCallback and adds no behaviour of
 * its own.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of getCalendarSettings to the caller's callback.
 */
public final class CalendarSettingsRepositoryCallback extends RepositoryCallback {
    public CalendarSettingsRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
