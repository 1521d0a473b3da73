/*
 * Serves the signed-in user's name card from three tiers: an in-memory copy kept for 30 minutes,
 * the local database through LocalCardDataSource, and the server through RemoteCardDataSource.
 * Reads use memory first, then RPC when the copy is stale and the network is up, then the database
 * with RPC as a fallback. Successful remote reads and edits are reported to the caller first. The
 * memory copy is then refreshed through updateCache, and the card is merged into the DAO on a
 * background task. One shared instance comes from getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.namecard.datasource.NameCardDataSource;

public final class CardRepository implements NameCardDataSource {
    private boolean cacheValid = false;
    /**
     * Zero until the first updateCache, so a new instance counts as stale and the first read goes
     * to the network when online.
     */
    private long lastUpdated;
    public CardUserObject cardUser;
    private NameCardDataSource localSource;
    private NameCardDataSource remoteSource;

    private CardRepository() {
        localSource = new LocalCardDataSource();
        remoteSource = new RemoteCardDataSource();
    }

    public static CardRepository getInstance() {
        return InstanceHolder.instance;
    }

    @Override public final void getNameCard(final TaskCallback callback) {
        // Memory is used only when the copy is fresh and belongs to the current user. After a user
        // switch within the 30 minutes, the copy is fresh but belongs to someone else, so the next
        // branch skips RPC and reads the database instead.
        if (cardUser != null && isCacheFresh() && cardUser.uid == UserSessionManager.getInstance().getCurrentUserId()) {
            callback.onDataLoaded(cardUser);
            Logger.log("TasksRepository", "getNameCard memory cache", new Object[0]);
        } else {
            if (!isCacheFresh() && UserUtils.isNetworkAvailable()) {
                fetchFromRpc(callback);
            } else {
                Logger.log("TasksRepository", "getNameCard db cache", new Object[0]);
                localSource.getNameCard(new TaskCallback() {
                    @Override
                    public final void onDataLoaded(CardUserObject card) {
                        updateCache(card);
                        callback.onDataLoaded(card);
                    }

                    // A database miss (error code 0 from LocalCardDataSource) falls back to RPC
                    // when online; otherwise the code is passed on unchanged.
                    @Override public final void onDataNotAvailable(int errorCode) {
                        if (UserUtils.isNetworkAvailable()) {
                            fetchFromRpc(callback);
                        } else {
                            callback.onDataNotAvailable(errorCode);
                        }
                    }
                });
            }
        }
    }

    @Override public final void editNameCardStyleV2(final String styleId, final TaskCallback callback) {
        // An empty style id or a null callback returns with no callback, as does being offline
        // below.
        if (TextUtils.isEmpty(styleId) || callback == null) {
            return;
        }
        if (UserUtils.isNetworkAvailable()) {
            remoteSource.editNameCardStyleV2(styleId, new TaskCallback() {
                @Override
                public final void onDataLoaded(final CardUserObject card) {
                    // The caller is notified before updateCache, so a getNameCard issued from
                    // inside this callback can still be served the previous in-memory card.
                    callback.onDataLoaded(card);
                    if (card != null) {
                        updateCache(card);
                        AppUtils.newTask("TasksRepository").start(new Runnable() {
                            @Override public final void run() {
                                UserDataManager.getInstance().getCardDao().mergeCard(card);
                            }
                        });
                    }
                }

                @Override public final void onDataNotAvailable(int errorCode) {
                    callback.onDataNotAvailable(errorCode);
                }
            });
        }
    }

    @Override public final void editNameCard(final CardUserObject cardUser, final TaskCallback callback) {
        if (cardUser == null || callback == null) {
            return;
        }
        if (UserUtils.isNetworkAvailable()) {
            remoteSource.editNameCard(cardUser, new TaskCallback() {
                @Override
                public final void onDataLoaded(final CardUserObject card) {
                    callback.onDataLoaded(card);
                    if (card != null) {
                        updateCache(card);
                        AppUtils.newTask("TasksRepository").start(new Runnable() {
                            @Override public final void run() {
                                UserDataManager.getInstance().getCardDao().mergeCard(card);
                            }
                        });
                    }
                }

                @Override public final void onDataNotAvailable(int errorCode) {
                    callback.onDataNotAvailable(errorCode);
                }
            });
        }
    }

    // The in-memory card is considered fresh for 30 minutes.
    private boolean isCacheFresh() {
        return System.currentTimeMillis() - lastUpdated < 1800000;
    }

    /**
     * Also called by CardPushMergeTask; storing a card restarts the 30-minute window from now.
     */
    void updateCache(final CardUserObject card) {
        cardUser = card;
        lastUpdated = System.currentTimeMillis();
        cacheValid = false;
    }

    private void fetchFromRpc(final TaskCallback callback) {
        Logger.log("TasksRepository", "getNameCard network rpc", new Object[0]);
        // Only reached when the network was seen as available, since RemoteCardDataSource makes no
        // callback while offline.
        remoteSource.getNameCard(new TaskCallback() {
            @Override
            public final void onDataLoaded(final CardUserObject card) {
                callback.onDataLoaded(card);
                if (card != null) {
                    updateCache(card);
                    AppUtils.newTask("TasksRepository").start(new Runnable() {
                        @Override public final void run() {
                            UserDataManager.getInstance().getCardDao().mergeCard(card);
                        }
                    });
                }
            }

            @Override public final void onDataNotAvailable(int errorCode) {
                callback.onDataNotAvailable(errorCode);
            }
        });
    }

    /**
     * Holder class idiom: the instance is built when getInstance first touches this class, and
     * class initialisation runs once even under concurrent calls.
     */
    static final class InstanceHolder {
        private static CardRepository instance = new CardRepository();

        private InstanceHolder() {
        }
    }
}
