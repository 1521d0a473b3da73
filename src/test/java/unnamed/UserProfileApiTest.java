/*
 * Checks the user profile API against the UserServer from the service locator, which logs each
 * call name in received and keeps the last request it got. setUp seeds uid 42 with alias Bob and
 * friend status, and a plain uid 43. Every test calls an API method with a Rec listener and blocks
 * in await until some callback arrives. The tests cover alias and friend merging, caching and the
 * delivery thread, parameter checks, keyword searches, extension and identity lookups, and QR URL
 * building.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.idl.UserIdentityModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.SearchProfileResultObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.contact.utils.LocalContactHelper;
import com.alibaba.android.user.idl.services.UserMixIService;
import com.alibaba.android.user.idl.services.UserServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserProfileApiTest {

    /** Records what an API call hands to its listener, and on which thread. */
    static final class Rec<T> implements ApiEventListener<T> {
        /**
         * Volatile because callbacks may run on another thread while await polls these fields from
         * the test thread.
         */
        volatile boolean done;
        volatile T data;
        volatile String code;
        volatile Thread thread;

        /**
         * Records the calling thread, so a test can check which thread delivered the result.
         */
        @Override public void onDataReceived(T d) { data = d; thread = Thread.currentThread(); done = true; }
        @Override public void onException(String c, String r) { code = c; thread = Thread.currentThread(); done = true; }
        @Override public void onProgress(Object o, int p) { }

        /**
         * Polls for up to 10 s, idling the main looper each round so results posted to it get
         * delivered, and fails if no callback came. After an error it still returns data, which is
         * then whatever data already held.
         */
        T await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2);
            }
            assertTrue("listener called", done);
            return data;
        }
    }

    private UserServer server;
    private final UserProfileApi api = UserProfileApi.getInstance();

    private static UserProfileModel model(long uid, String nick, String email, String mobile) {
        UserProfileModel m = new UserProfileModel();
        m.uid = uid;
        m.nick = nick;
        m.email = email;
        m.mobile = mobile;
        return m;
    }

    @Before
    public void setUp() {
        // Cast to UserServer to reach the seeding methods and the received and lastRequest fields
        // used below.
        server = (UserServer) ServiceLocator.get(UserMixIService.class);
        server.putProfile(model(42, "Al", "al@x", "+86-138"));
        server.putProfile(model(43, "Cy", "cy@x", "+86-139"));
        server.setAlias(42, "Bob");
        server.addFriend(42);
    }

    private int calls(String name) {
        // Counts over a copy, so the frequency check walks a snapshot rather than a list other
        // threads may still append to.
        return Collections.frequency(new ArrayList<>(server.received), name);
    }

    @Test
    public void profilesByUidAreMergedAliasedCachedAndDeliveredOnMain() throws Exception {
        Rec<UserProfileObject> warm = new Rec<>();
        api.getUserProfile(43L, warm);
        assertEquals(43, warm.await().uid);

        Rec<UserProfileObject> one = new Rec<>();
        Rec<List<UserProfileObject>> many = new Rec<>();
        // Both requests are issued while the test holds the server object's monitor. Any server
        // code that locks the same object therefore waits until both are queued.
        synchronized (server) {
            api.getUserProfile(42L, one);
            api.getUserProfiles(Arrays.asList(42L, 43L), many);
        }
        UserProfileObject p = one.await();
        assertEquals("Bob", p.alias);
        assertTrue(p.isFriend);
        // The result must reach the listener on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), one.thread);
        assertEquals(2, many.await().size());
        assertEquals(42, many.data.get(0).uid);
        assertFalse(many.data.get(1).isFriend);
        // The batch request is expected to name only uid 43, and single-uid calls are expected to
        // total two.
        assertEquals(1, calls("getUserProfileByUids [43]"));
        assertEquals(2, calls("getUserProfileByUid"));
        // The fetched profile should also be in the ContactInterface cache, with the server's nick
        // rather than the alias.
        assertEquals("Al", ContactInterface.getInstance().getUserProfile(42).nick);

        Rec<UserProfileObject> bad = new Rec<>();
        api.getUserProfile(-1L, bad);
        bad.await();
        assertEquals("PARAM_ERROR", bad.code);
    }

    @Test
    public void profilesByEmailsKeepTheirEmailsAndSkipUnknown() throws Exception {
        Rec<List<UserProfileObject>> rec = new Rec<>();
        // The unknown address is dropped and the result keeps request order, cy@x then al@x. The
        // second entry still carries the alias Bob.
        api.getUserProfileByEmails(Arrays.asList("cy@x", "nobody@x", "al@x"), rec);
        List<UserProfileObject> got = rec.await();
        assertEquals(2, got.size());
        assertEquals(43, got.get(0).uid);
        assertEquals("al@x", got.get(1).email);
        assertEquals("Bob", got.get(1).alias);
    }

    @Test
    public void searchByMobileSetsTimeoutOnlyWhenPositive() throws Exception {
        Rec<UserProfileObject> rec = new Rec<>();
        // A positive timeout of 5000 is expected on the outgoing request. With 0 the request's
        // timeout stays 0, and a number with no match yields null data.
        api.searchUserProfileByMobile("+86", "138", 5000, rec);
        assertEquals(42, rec.await().uid);
        assertEquals(5000, server.lastRequest.timeout);
        Rec<UserProfileObject> none = new Rec<>();
        api.searchUserProfileByMobile("+86", "999", 0, none);
        assertNull(none.await());
        assertEquals(0, server.lastRequest.timeout);
    }

    @Test
    public void mobilesForUidsRefuseAnEmptyList() throws Exception {
        Rec<Map<Long, String>> empty = new Rec<>();
        // Checked without await, so the CODE001 error must arrive synchronously and without any
        // call to the server.
        api.getUserMobiles(new ArrayList<Long>(), empty);
        assertEquals("CODE001", empty.code);
        assertEquals(0, calls("getUserMobile"));
        Rec<Map<Long, String>> rec = new Rec<>();
        api.getUserMobiles(Arrays.asList(42L, 7L), rec);
        // Unknown uid 7 is left out of the returned map, which holds only 42.
        assertEquals(Collections.singletonMap(42L, "+86-138"), rec.await());
    }

    @Test
    public void updatedProfileRefreshesCacheAndAnnouncesOnlyAChange() throws Exception {
        Rec<UserProfileObject> first = new Rec<>();
        api.getUserProfile(42L, first);
        first.await();
        Rec<UserProfileObject> rec = new Rec<>();
        // Only nick changes; email and mobile are null. The returned profile keeps alias Bob, the
        // cache takes the new nick, and one change broadcast is sent.
        api.updateUserProfile(model(42, "Al2", null, null), rec);
        assertEquals("Al2", rec.await().nick);
        assertEquals("Bob", rec.data.alias);
        assertEquals("Al2", ContactInterface.getInstance().getUserProfile(42).nick);
        assertEquals(1, changeNotices());
        Rec<UserProfileObject> same = new Rec<>();
        // Sending the same data again must not add a second change broadcast.
        api.updateUserProfile(model(42, "Al2", null, null), same);
        same.await();
        assertEquals(1, changeNotices());
    }

    /**
     * Counts broadcasts the application sent with the contact-change action and a code extra of
     * 102. A missing extra reads as 0, so such broadcasts are not counted.
     */
    private static int changeNotices() {
        int n = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (ContactCache.ACTION_CONTACT_CHANGE.equals(intent.getAction()) && intent.getIntExtra("code", 0) == 102) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void keywordSearchV1V2V3() throws Exception {
        Rec<UserProfileObject> v1 = new Rec<>();
        api.searchUserProfileByKeyword("al@x", v1);
        assertTrue(v1.await().isFriend);
        Rec<SearchResult> v2 = new Rec<>();
        // V2 returns a SearchResult that also carries the mobile. A keyword with no match yields
        // null data.
        api.searchUserProfileByKeywordV2("Cy", v2);
        assertEquals(43, v2.await().uid);
        assertEquals("+86-139", v2.data.mobile);
        Rec<SearchResult> v2none = new Rec<>();
        api.searchUserProfileByKeywordV2("zz", v2none);
        assertNull(v2none.await());
        Rec<List<SearchProfileResultObject>> v3 = new Rec<>();
        // The fragment y is expected to match only Cy's profile.
        api.searchUserProfileByKeywordV3("y", v3);
        assertEquals(1, v3.await().size());
        assertEquals("Cy", v3.data.get(0).nick);
    }

    @Test
    public void profileExtensionLookups() throws Exception {
        UserProfileExtensionModel m = new UserProfileExtensionModel();
        m.uid = 42L;
        m.orgId = 7L;
        m.corpId = "C1";
        m.staffId = "S9";
        m.mobile = "+86-138";
        m.title = "Lead";
        server.putExtension(m);
        List<Rec<UserProfileExtensionObject>> recs = new ArrayList<>();
        // Seven listeners for the seven lookups below, each of which should resolve to the same
        // extension record.
        for (int i = 0; i < 7; i++) {
            recs.add(new Rec<UserProfileExtensionObject>());
        }
        api.getUserProfileExtension(42L, 7L, recs.get(0));
        api.getUserProfileExtensionByContext(42L, "C1", recs.get(1));
        api.getUserProfileExtensionByMobile("+86-138", 7L, recs.get(2));
        api.getUserProfileExtensionByMobile("+86-138", "C1", recs.get(3));
        api.getUserProfileExtensionByStaffId(7L, "S9", recs.get(4));
        api.getUserProfileExtensionNullable(42L, 7L, recs.get(5));
        api.getUserProfileExtensionSilent(42L, 7L, recs.get(6));
        for (Rec<UserProfileExtensionObject> rec : recs) {
            assertEquals("Lead", rec.await().title);
            assertEquals(42, rec.data.uid);
        }
        Rec<UserProfileExtensionObject> noUid = new Rec<>();
        // This variant is expected to leave uid at 0 while still filling the other fields, such as
        // staffId.
        api.getUserProfileExtensionByMobileNoUid("+86-138", 7L, noUid);
        assertEquals(0, noUid.await().uid);
        assertEquals("S9", noUid.data.staffId);
        Rec<UserProfileExtensionObject> bad = new Rec<>();
        // A uid of 0 is refused just as the negative uid is in the profile test.
        api.getUserProfileExtension(0L, 7L, bad);
        bad.await();
        assertEquals("PARAM_ERROR", bad.code);
    }

    @Test
    public void identitiesAreCachedOnlyWhenAsked() throws Exception {
        UserIdentityModel m = new UserIdentityModel();
        m.uid = 77L;
        m.orgId = 7L;
        m.label = "Manager";
        server.addIdentity(m);
        Rec<List<UserIdentityObject>> plain = new Rec<>();
        // With the cache flag false nothing is stored in LocalContactHelper. With true, the
        // identity becomes readable there afterwards.
        api.getUserIdentities(Arrays.asList(77L), false, plain);
        assertEquals("Manager", plain.await().get(0).label);
        assertNull(LocalContactHelper.getIdentities(77));
        Rec<List<UserIdentityObject>> cached = new Rec<>();
        api.getUserIdentities(Arrays.asList(77L), true, cached);
        cached.await();
        assertEquals("Manager", LocalContactHelper.getIdentities(77).get(0).label);
    }

    @Test
    public void qrLoginUrlHasTheTokenAsPath() {
        assertEquals("https://qr.service.example/abc", QrUrlBuilder.buildUrl("abc"));
        // Extra parameters go into the query string after the token path, together with an _r
        // parameter whose value the test does not pin.
        String url = QrUrlBuilder.buildUrl("abc", new java.util.HashMap<String, Object>(Collections.singletonMap("k", (Object) "v")));
        assertTrue(url, url.startsWith("https://qr.service.example/abc?") && url.contains("k=v") && url.contains("_r="));
    }
}
