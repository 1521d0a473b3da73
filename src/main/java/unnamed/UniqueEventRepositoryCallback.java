/*
 * Overrides only onDataReceived: data must be a UniqueEventObject or the cast throws. Its
 * calendars and changeEvents go to dealWithUniqueEventData with true before
 * ResultCallbacks.onSuccess receives the same object.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Applies the unique event that the server returned to the local store, then hands it on.
 */
public final class UniqueEventRepositoryCallback extends RepositoryCallback {
    public UniqueEventRepositoryCallback(LocalCalendarRepository repository, Callback callback) {
        super(repository, callback);
    }

    @Override
    public void onDataReceived(Object data) {
        UniqueEventObject uniqueEvent = (UniqueEventObject) data;
        repository.dealWithUniqueEventData(uniqueEvent.calendars, uniqueEvent.changeEvents, true);
        ResultCallbacks.onSuccess(callback, uniqueEvent);
    }
}
