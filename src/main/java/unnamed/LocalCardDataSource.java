/*
 * Reads the current user's card from the card DAO on a background task and posts the outcome
 * through MainHandler to the callback, reporting error code 0 when no card is stored. Only reads
 * are served here; both edit methods do nothing.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.user.namecard.datasource.NameCardDataSource;

public final class LocalCardDataSource implements NameCardDataSource {
    @Override
    public final void getNameCard(final TaskCallback callback) {
        // A null callback returns before any database work is started.
        if (callback == null) {
            return;
        }
        AppUtils.newTask("LocalDataSource").start(new Runnable() {
            @Override
            public final void run() {
                final CardUserObject cardUserObject = UserDataManager.getInstance().getCardDao().queryByUid(UserSessionManager.getInstance().getCurrentUserId());
                // Posting moves the callback off the worker thread onto MainHandler's thread.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public final void run() {
                        if (cardUserObject == null) {
                            callback.onDataNotAvailable(0);
                            return;
                        }
                        callback.onDataLoaded(cardUserObject);
                    }
                });
            }
        });
    }

    @Override
    public final void editNameCard(CardUserObject cardUser, TaskCallback callback) {
    }

    @Override
    public final void editNameCardStyleV2(String image, TaskCallback callback) {
    }
}
