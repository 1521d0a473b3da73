/*
 * Keeps RepositoryCallback's behaviour: the caller's callback, possibly null, gets the response
 * result or failure unchanged.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the outcome of responseCalendar to the caller's callback.
 */
public final class ResponseCalendarRepositoryCallback extends RepositoryCallback {
    public ResponseCalendarRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }
}
