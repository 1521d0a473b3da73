/*
 * Runnable that decides whether another user's profile shows a calendar share. run rejects
 * non-positive ids through onException and answers false for the signed-in user. Any other id goes
 * to CalendarSyncManager for that user's folders, and ProfileCalendarShareFoldersCallback gives
 * the answer.
 */
package unnamed;

import com.alibaba.wukong.Callback;

public final class ProfileCalendarShareQueryTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final long userIdRef;
    final Callback callbackRef;

    public ProfileCalendarShareQueryTask(CalendarDataCenter dataCenterRef, long userId, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.userIdRef = userId;
        this.callbackRef = callback;
    }

    public final void run() {
        // The repository is only passed on to the folder callback.
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        long userId = this.userIdRef;
        Callback callback = this.callbackRef;
        // A non-positive userId fails with the localized unknown-error string.
        if (userId <= 0) {
            ResultCallbacks.onException(callback, "-1", ResourceStrings.getString(R.string.unknown_error));
            return;
        }
        // Logged after the id check, so rejected ids leave no log line.
        AppLogger.log("[CalendarDataCenter]isShowUserProfileCalendarShare userId=", String.valueOf(userId));
        // The signed-in user's own id always yields false, without querying any folders.
        if (userId == UserSessionManager.getInstance().getCurrentUserId()) {
            ResultCallbacks.onSuccess(callback, Boolean.valueOf(false));
            return;
        }
        ProfileCalendarShareFoldersCallback shareCallback = new ProfileCalendarShareFoldersCallback(localCalendarRepository, userId, callback);
        CalendarSyncManager syncManager = CalendarSyncManager.getInstance();
        // Other users are decided by the callback after their folders are loaded.
        syncManager.queryUserFolders(userId, shareCallback);
    }
}
