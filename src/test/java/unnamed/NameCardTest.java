/*
 * Robolectric tests of CardRepository, which loads the signed-in user's name card and applies
 * edits and pushed updates. Results reach the recording callback on the main looper, and the card
 * is written to the card DAO off the test thread, so the helpers poll both with a five second
 * limit. NameCardService counts its calls and can be switched offline. That shows whether an
 * answer came from the server, from the repository's cached cardUser, or from the store. tearDown
 * clears the service after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.dingtalk.userbase.model.CardProfileObject;
import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.dingtalk.userbase.model.UserPushObject;
import com.alibaba.android.user.namecard.datasource.NameCardDataSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NameCardTest {

    /**
     * Holds each callback result in arrival order: a card on success, or the boxed error code on
     * failure.
     */
    private final List<Object> results = new ArrayList<>();
    private final NameCardDataSource.TaskCallback callback = new NameCardDataSource.TaskCallback() {
        @Override
        public void onDataLoaded(CardUserObject card) {
            results.add(card);
        }

        @Override
        public void onDataNotAvailable(int errorCode) {
            results.add(errorCode);
        }
    };

    @After
    public void tearDown() {
        NameCardService.getInstance().clear();
    }

    private static CardUserObject card(long uid) {
        CardUserObject card = new CardUserObject();
        card.uid = uid;
        card.cardProfileObject = new CardProfileObject();
        card.cardProfileObject.uid = uid;
        return card;
    }

    /**
     * Polls the DAO every 20 ms for up to 5 s and returns null on timeout, which the caller's
     * assertNotNull then reports.
     */
    private static CardUserObject awaitStored(long uid) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        CardUserObject stored;
        while ((stored = UserDataManager.getInstance().getCardDao().queryByUid(uid)) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return stored;
    }

    private void awaitResults(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            // Runs work posted to the main thread, so callbacks queued there can land before the
            // size is checked again.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void ownCardFromServerThenMemoryThenStoreAndItsEdits() throws Exception {
        CardRepository repository = CardRepository.getInstance();
        UserSessionManager.getInstance().setCurrentUserId(5);
        NameCardService.getInstance().putCard(card(5));

        repository.getNameCard(callback);
        awaitResults(1);
        assertEquals(5, ((CardUserObject) results.get(0)).uid);
        assertNotNull(awaitStored(5));
        // The second load answers at once from memory with the same object. The service call count
        // staying at 1 shows the server was not asked again.
        repository.getNameCard(callback);
        assertSame(results.get(0), results.get(1));
        assertEquals(1, NameCardService.getInstance().callCount);

        repository.editNameCardStyleV2("graph-1", callback);
        // The style edit is checked on the repository's cached card, not on a callback result.
        assertEquals("graph-1", repository.cardUser.cardProfileObject.cardStyleObject.cardGraphId);

        CardUserObject edited = card(5);
        // A different profile uid marks the edited copy, so it is visible when the cached card
        // takes it.
        edited.cardProfileObject.uid = 55;
        repository.editNameCard(edited, callback);
        assertEquals(55, repository.cardUser.cardProfileObject.uid);
        NameCardService.getInstance().offline = true;
        repository.editNameCard(edited, callback);
        // Offline, the edit ends in onDataNotAvailable with error code 2, recorded as the last
        // result.
        assertEquals(2, results.get(results.size() - 1));

        // another user signed in: the fresh memory card is not theirs, so the store answers
        UserSessionManager.getInstance().setCurrentUserId(6);
        // The store now holds user 6's card while memory still holds user 5's.
        UserDataManager.getInstance().getCardDao().mergeCard(card(6));
        results.clear();
        repository.getNameCard(callback);
        awaitResults(1);
        assertEquals(6, ((CardUserObject) results.get(0)).uid);
    }

    @Test
    public void pushedCardsReplaceTheStoredProfile() {
        UserSessionManager.getInstance().setCurrentUserId(7);
        UserDataManager.getInstance().getCardDao().mergeCard(card(7));
        UserPushObject push = new UserPushObject();
        push.card = new CardProfileObject();
        push.card.uid = 7;
        push.card.cardStyleObject = new com.alibaba.android.dingtalk.userbase.model.CardStyleObject();
        push.card.cardStyleObject.cardGraphId = "pushed";
        // run is called on the test thread, so the merge has finished before the asserts that
        // follow.
        new CardPushMergeTask(CardRepository.getInstance(), Collections.singletonList(push)).run();
        // Both the stored profile and the cached repository card carry the pushed graph id.
        assertEquals("pushed", UserDataManager.getInstance().getCardDao().queryByUid(7).cardProfileObject.cardStyleObject.cardGraphId);
        assertEquals("pushed", CardRepository.getInstance().cardUser.cardProfileObject.cardStyleObject.cardGraphId);

        // pushes for another user's card, or for a uid with no stored card, leave the cached one
        UserDataManager.getInstance().getCardDao().mergeCard(card(8));
        List<UserPushObject> others = new ArrayList<>();
        for (long uid : new long[]{8, 9}) {
            UserPushObject other = new UserPushObject();
            other.card = new CardProfileObject();
            other.card.uid = uid;
            others.add(other);
        }
        new CardPushMergeTask(CardRepository.getInstance(), others).run();
        // The cached card's uid is still 7 after both pushes.
        assertEquals(7, CardRepository.getInstance().cardUser.uid);
    }
}
