/*
 * Folder-query callback made by ProfileCalendarShareQueryTask. onResult turns the folder list into
 * a Boolean for the caller's callback.
 */
package unnamed;

import com.alibaba.android.calendar.data.callback.SingleCallback;
import com.alibaba.wukong.Callback;

import java.util.List;

/**
 * Tells whether the user shares a calendar with the signed-in user: true when any folder of the
 * user is held here.
 */
public final class ProfileCalendarShareFoldersCallback implements SingleCallback<List<FolderObject>> {
    final LocalCalendarRepository repository;
    final long userId;
    final Callback callback;

    public ProfileCalendarShareFoldersCallback(LocalCalendarRepository repository, long userId, Callback callback) {
        this.repository = repository;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onResult(List<FolderObject> folders) {
        // Never reports an exception: a null or empty list gives success with false, and any
        // folder gives true.
        ResultCallbacks.onSuccess(callback, Boolean.valueOf(!CollectionUtils.isEmpty(folders)));
    }
}
