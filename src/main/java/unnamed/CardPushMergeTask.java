/*
 * Applies pushed card profiles to stored cards. For each push with a positive card uid, run()
 * loads the stored card by that uid from the card DAO and replaces its profile with the pushed
 * one. It refreshes the repository's in-memory copy when that card belongs to the current user,
 * then merges the card back through the DAO.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.dingtalk.userbase.model.UserPushObject;

import java.util.List;

public final class CardPushMergeTask implements Runnable {
    final CardRepository repository;
    final List pushList;

    public CardPushMergeTask(final CardRepository repository, List pushList) {
        this.repository = repository;
        this.pushList = pushList;
    }

    @Override
    public final void run() {
        for(final Object push : pushList) {
            // Each element of the list must be a UserPushObject; the cast fails on any other type.
            UserPushObject userPushObject = (UserPushObject) push;
            // Null pushes, pushes without a card, and uids of zero or below are skipped.
            if (userPushObject != null && userPushObject.card != null && userPushObject.card.uid > 0) {
                CardUserObject cardUser = UserDataManager.getInstance().getCardDao().queryByUid(userPushObject.card.uid);
                if (cardUser != null) {
                    cardUser.cardProfileObject = userPushObject.card;
                    // The repository caches the signed-in user's card only.
                    if (cardUser.uid == UserSessionManager.getInstance().getCurrentUserId()) {
                        this.repository.updateCache(cardUser);
                    }
                }
                UserDataManager.getInstance().getCardDao().mergeCard(cardUser);
            }
        }
    }
}
