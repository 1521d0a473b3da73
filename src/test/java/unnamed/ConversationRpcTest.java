/*
 * Tests ConversationRpc against the InMemoryConversationService that ServiceLocator holds, with
 * UserSessionManager's current user id taken as the caller. Each RPC reports through a Callback,
 * captured by Result so a test can read the last value, the last error code and how many times it
 * was called. Tests build conversations through createConversation, change them with the update,
 * member and hide calls, then read them back with getConversation or the list calls. Alongside the
 * server's state they check the caches the calls fill: ConversationStore, GroupNickCache, and the
 * category and member caches on ManagerRegistry. Switching the current user id lets one test act
 * as several people.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.client.IDLConversationService;
import com.alibaba.wukong.idl.im.client.InMemoryConversationService;
import com.alibaba.wukong.idl.im.models.CustomIconModel;
import com.alibaba.wukong.idl.im.models.SendMessageModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.GroupIconObject;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.UserBanObject;
import com.alibaba.wukong.im.conversation.ConversationCardImpl;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.conversation.ListNewExtParam;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IM conversation calls, through ConversationRpc and the service that the app's start registers. */
@RunWith(RobolectricTestRunner.class)
public class ConversationRpcTest {

    /**
     * Records whatever the callback reports. A reused instance keeps its previous value or code,
     * because onSuccess never clears code and onException never clears value, while calls keeps
     * counting across every callback.
     */
    static final class Result<T> implements Callback<T> {
        T value;
        String code;
        int calls;

        @Override
        public void onSuccess(T result) {
            value = result;
            calls++;
        }

        @Override
        public void onException(String code, String reason) {
            this.code = code;
            calls++;
        }

        @Override
        public void onProgress(T data, int progress) {
        }
    }

    /**
     * One rpc instance is used by all the tests in a run. The server field is fetched again before
     * each test.
     */
    private final ConversationRpc rpc = new ConversationRpc();
    private InMemoryConversationService server;

    @Before
    public void signIn() {
        server = (InMemoryConversationService) ServiceLocator.get(IDLConversationService.class);
        // Every test starts as uid 1, and the create helper makes that user the creator.
        UserSessionManager.getInstance().setCurrentUserId(1L);
    }

    /**
     * Returns only the new id, and relies on the callback having fired by the time
     * createConversation returns.
     */
    private String create(int type, String title, Long... openIds) {
        CreateConversationParams params = new CreateConversationParams();
        params.type = type;
        params.title = title;
        params.openIds = Arrays.asList(openIds);
        Result<ConversationImpl> created = new Result<>();
        rpc.createConversation(params, created);
        return created.value.conversationId();
    }

    private ConversationImpl get(String cid) {
        Result<ConversationImpl> result = new Result<>();
        rpc.getConversation(cid, result);
        return result.value;
    }

    /**
     * Joins the conversation titles with single spaces, so order and membership can be checked as
     * one string, for example "C A B' D".
     */
    private static String ids(List<? extends Conversation> list) {
        StringBuilder text = new StringBuilder();
        for (Conversation conversation : list) {
            text.append(conversation.title()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void newestListPutsEntrancesInPlaceAndMembersLastThenCachesAndSaves() {
        String a = create(2, "A", 2L);
        String b = create(2, "B", 2L);
        create(2, "C", 2L);
        // D is created by uid 9 with only uid 2 as member, so uid 1 sees it only because it sits
        // inside an entrance.
        UserSessionManager.getInstance().setCurrentUserId(9L);
        String d = create(2, "D", 2L);
        UserSessionManager.getInstance().setCurrentUserId(1L);
        // Entrance 7 stands in for B under the title "B'" and carries D. The entrance with id 0
        // leaves A as it is, so its title "skipped" never shows.
        server.putEntrance(7L, b, "B'", "entrance", Collections.singletonList(d));
        server.putEntrance(0L, a, "skipped", "none", Collections.singletonList(d));
        server.putCategory(3L, "work");

        Result<ConversationListResult> result = new Result<>();
        rpc.listNewestExtV3(ListNewExtParam.create(10, false, "u1"), result);
        // The entrance appears at B's place in the list, named "entrance", and its member D comes
        // last. The same list is saved into ConversationStore and the category from putCategory
        // lands in the category cache.
        assertEquals("C A B' D", ids(result.value.data));
        assertEquals("entrance", result.value.data.get(2).mEntranceName);
        assertFalse(result.value.hasMore);
        assertEquals("work", ManagerRegistry.getInstance().getCategoryCache().getCategories().get(0).name);
        assertEquals("C A B' D", ids(ConversationStore.getConversations()));

        Result<List<ConversationImpl>> page = new Result<>();
        // With a count of 2, the page holds C and the entrance B' with its member D, and A is left
        // out. ConversationStore then reports that more remain.
        rpc.listNewestExt(2, page, false);
        assertEquals("C B' D", ids(page.value));
        assertTrue(ConversationStore.hasMore());
    }

    @Test
    public void argumentErrorsSendNothing() {
        // Any method that reaches this proxy throws an AssertionError, so each call below must
        // reject its arguments before reaching the service.
        ServiceLocator.register(IDLConversationService.class, (IDLConversationService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IDLConversationService.class}, (p, m, a) -> {
                    throw new AssertionError("sent " + m.getName());
                }));
        Result<ConversationListResult> list = new Result<>();
        // The four rejected inputs are a list count of 0, a member count of 0, an empty id list
        // for hides and an empty conversation id. Each one answers code 101002 through
        // onException.
        rpc.listNewestExtV3(ListNewExtParam.create(0, false, null), list);
        assertEquals("101002", list.code);
        Result<List<Member>> members = new Result<>();
        rpc.listMembers("c", 0, 0, members);
        assertEquals("101002", members.code);
        Result<Void> hide = new Result<>();
        rpc.hides(Collections.<String>emptyList(), hide);
        assertEquals("101002", hide.code);
        Result<Void> title = new Result<>();
        rpc.updateTitle("", "t", title);
        assertEquals("101002", title.code);
    }

    @Test
    public void fetchesByIdByIdsForCompensationAndGroups() {
        String single = create(1, "S", 2L);
        String group = create(2, "G", 2L, 3L);
        ConversationImpl conversation = get(group);
        assertEquals("G", conversation.title());
        // The group counts three members, the creator and the two invited uids, and the creator is
        // its owner.
        assertEquals(3, conversation.mTotalMemberCount);
        assertTrue(conversation.mIsOwner);

        Result<List<ConversationImpl>> byIds = new Result<>();
        // An unknown id in the batch is skipped without failing the call, so only "S G" come back,
        // in request order.
        rpc.getConversations(Arrays.asList(single, "missing", group), byIds);
        assertEquals("S G", ids(byIds.value));
        Result<List<ConversationImpl>> compensated = new Result<>();
        rpc.listByIdsForCompensated(Collections.singletonList(single), compensated);
        assertEquals("S", ids(compensated.value));
        Result<List<ConversationImpl>> groups = new Result<>();
        // listGroup returns only the group conversation and leaves out the single chat S.
        rpc.listGroup(0L, 10, groups);
        assertEquals("G", ids(groups.value));

        Result<ConversationImpl> missing = new Result<>();
        // A single fetch for an unknown id fails with code 404 instead of returning null.
        rpc.getConversation("missing", missing);
        assertEquals("404", missing.code);
    }

    @Test
    public void membersFillTheNickCacheAndTheMemberCacheOnlyForFullListings() {
        String cid = create(2, "G", 2L, 3L);
        rpc.updateGroupNick(cid, "boss", new Result<Void>());
        Result<List<Member>> some = new Result<>();
        // Any member listing fills GroupNickCache with the nick set just before. A count of 10
        // leaves ManagerRegistry's member cache empty.
        rpc.listMembers(cid, 0, 10, some);
        assertEquals(3, some.value.size());
        assertEquals("boss", GroupNickCache.getInstance().getGroupNick(cid, 1L).getGroupNick());
        assertNull(ManagerRegistry.getInstance().getMemberCache().getMembers(cid));

        Result<List<Member>> owners = new Result<>();
        // Even with a count of 3000, a role-filtered listing does not fill the member cache. A
        // listing with role 0 and count 3000 does, with all three members.
        rpc.listMembers(cid, MemberRole.ROLE_OWNER, 3000, owners);
        assertEquals(1, owners.value.size());
        assertNull(ManagerRegistry.getInstance().getMemberCache().getMembers(cid));
        rpc.listMembers(cid, 0, 3000, some);
        assertEquals(3, ManagerRegistry.getInstance().getMemberCache().getMembers(cid).size());

        Result<Pair<List<Member>, Long>> versioned = new Result<>();
        // Offset 1 with a limit of 5 over three members leaves two. After adding uids 4 and 5, a
        // listing from 0 returns all five, and its version equals the one addMembers returned.
        rpc.listMembersWithVersion(cid, 1, 5, versioned);
        assertEquals(2, versioned.value.first.size());
        Result<Long> version = new Result<>();
        rpc.addMembers(cid, Arrays.asList(4L, 5L), version);
        rpc.listMembersWithVersion(cid, 0, 5, versioned);
        assertEquals(5, versioned.value.first.size());
        assertEquals(version.value, versioned.value.second);

        Result<List<Member>> byOpenIds = new Result<>();
        // Uid 8 is not a member and is dropped without an error, leaving only uid 3.
        rpc.listMembersByOpenIds(cid, Arrays.asList(3L, 8L), byOpenIds);
        assertEquals(3L, byOpenIds.value.get(0).openId());
        assertEquals(1, byOpenIds.value.size());
    }

    @Test
    public void changesReachTheConversation() throws Exception {
        String cid = create(2, "G", 2L);
        Map<String, String> ext = new HashMap<>();
        ext.put("k", "v");
        rpc.updateExtension(cid, ext, new Result<Void>());
        // The extension is stored as JSON, so updateExtension and removeExtension are checked by
        // parsing extensionValue after a fresh fetch.
        assertEquals("v", new JSONObject(get(cid).extensionValue()).getString("k"));
        rpc.removeExtension(cid, Collections.singletonList("k"), new Result<Void>());
        assertFalse(new JSONObject(get(cid).extensionValue()).has("k"));

        SendMessageModel notice = new SendMessageModel();
        Result<GroupIconObject> icon = new Result<>();
        // A media icon fills the passed notice with the conversation id and returns the new icon.
        // The same Result is reused for the calls after it.
        rpc.updateIcon(cid, 1, "media-1", notice, null, icon);
        assertEquals(cid, notice.conversationId);
        assertEquals(cid, icon.value.conversationId);
        assertEquals("media-1", icon.value.groupIcon);
        CustomIconModel custom = new CustomIconModel();
        custom.customIconMediaId = "media-2";
        // A CustomIconModel's media id takes precedence over the mediaId argument.
        rpc.updateIcon(cid, 1, "unused", null, custom, icon);
        assertEquals("media-2", get(cid).mGroupIcon);
        // Icon type 0 makes the server build the automatic icon from the member ids, here
        // "@auto/1/2" for uids 1 and 2.
        rpc.updateIcon(cid, 0, null, null, null, icon);
        assertEquals("@auto/1/2", get(cid).mGroupIcon);

        Result<Void> done = new Result<>();
        rpc.updateTitle(cid, "T", done);
        rpc.updateConversationIcon(cid, "i", done);
        rpc.updateTag(cid, 5L, done);
        rpc.updateShowHistoryType(cid, 1, done);
        rpc.updateTop(cid, true, done);
        ConversationImpl changed = get(cid);
        assertEquals("T i 5 1 true", changed.mTitle + " " + changed.mIcon + " " + changed.mTag + " "
                + changed.mShowHistoryType + " " + changed.mTop);
        rpc.updateAuthority(cid, 1, done);
        rpc.updateNotification(cid, true, done);
        rpc.updateSearchable(cid, true, done);
        rpc.updateValidationType(cid, 2, done);
        rpc.banAll(cid, true, done);
        rpc.updateAtAllAuthority(cid, 3, done);
        rpc.updateMemberEditable(cid, false, done);
        rpc.updateIntroduction(cid, "hi", done);
        rpc.updateShowNickname(cid, true, done);
        // 5 + 9 = 14 calls on the shared Result, all successful, so code stays null.
        assertEquals(14, done.calls);
        assertNull(done.code);
        // A TreeMap sorts the keys so the string is stable. updateNotification(true) is stored as
        // mute=true, and updateTitle through updateTop changed the conversation fields instead of
        // these settings.
        assertEquals("{atAllAuthority=3, authority=1, banAll=true, introduction=hi, memberEditable=false, "
                + "mute=true, searchable=true, showNickname=true, validationType=2}",
                new TreeMap<>(server.getSettings(cid)).toString());
        rpc.clearUnreadPoint(cid);
        assertTrue(server.isUnreadCleared(cid));

        // Both hides and hideConversations take the conversation out of listNewestExt. Each needs
        // an unhides before it shows again under its new title "T".
        rpc.hides(Collections.singletonList(cid), done);
        Result<List<ConversationImpl>> list = new Result<>();
        rpc.listNewestExt(10, list, false);
        assertEquals("", ids(list.value));
        rpc.unhides(Collections.singletonList(cid), done);
        rpc.hideConversations(Collections.singletonList(cid), done);
        rpc.listNewestExt(10, list, false);
        assertEquals("", ids(list.value));
        rpc.unhides(Collections.singletonList(cid), done);
        rpc.listNewestExt(10, list, false);
        assertEquals("T", ids(list.value));
    }

    @Test
    public void memberChangesAndLeaving() {
        String cid = create(2, "G", 2L, 3L);
        Result<Void> done = new Result<>();
        Result<List<Long>> admins = new Result<>();
        // Adding 2 and 3 and then removing 3 leaves [2]. Setting 3's role to admin and making 2
        // the owner leaves [3], since the owner no longer counts as an admin.
        rpc.addAdmins(cid, Arrays.asList(2L, 3L), done);
        rpc.removeAdmins(cid, Collections.singletonList(3L), done);
        rpc.listMemberOpenIdsByRole(cid, MemberRole.ROLE_ADMIN, admins);
        assertEquals("[2]", admins.value.toString());
        rpc.updateMemberRole(cid, Collections.singletonList(3L), MemberRole.ROLE_ADMIN, done);
        rpc.updateOwner(cid, 2L, done);
        rpc.listMemberOpenIdsByRole(cid, MemberRole.ROLE_ADMIN, admins);
        assertEquals("[3]", admins.value.toString());
        // Once ownership moves to uid 2, uid 1 is no longer the owner and owns no groups.
        assertFalse(get(cid).mIsOwner);
        Result<List<String>> owned = new Result<>();
        rpc.listOwnedGroupIds(owned);
        assertTrue(owned.value.isEmpty());

        rpc.removeMembers(cid, Collections.singletonList(3L), done);
        Result<List<Long>> memberIds = new Result<>();
        rpc.listMemberOpenIds(cid, memberIds);
        assertEquals("[1, 2]", memberIds.value.toString());
        Result<List<String>> common = new Result<>();
        // Both uid 1 and uid 2 are still in this group when listCommonGroupIds runs, so it returns
        // this group's id.
        rpc.listCommonGroupIds(2L, common);
        assertEquals(Collections.singletonList(cid), common.value);
        rpc.quit(cid, done);
        Result<Boolean> member = new Result<>();
        // After quit the caller is no longer a member, and the count drops to 1, uid 2.
        rpc.isMember(cid, 1L, member);
        assertFalse(member.value);
        Result<Long> count = new Result<>();
        rpc.getMemberCount(cid, count);
        assertEquals(Long.valueOf(1), count.value);
        // disband succeeds even after the caller quit, and any later update on the id fails with
        // 404.
        rpc.disband(cid, done);
        assertNull(done.code);
        rpc.updateTitle(cid, "x", done);
        assertEquals("404", done.code);
    }

    @Test
    public void createBuildsTheLocalConversationFromTheRequest() {
        CreateConversationParams params = new CreateConversationParams();
        params.type = 5;
        params.title = "team";
        params.openIds = Arrays.asList(2L, 3L, 4L);
        params.tag = 8L;
        params.extension = Collections.singletonMap("a", "b");
        params.groupIconObject = new GroupIconObject();
        params.groupIconObject.groupIconType = 1;
        params.groupIconObject.groupIcon = "custom";
        Result<ConversationImpl> created = new Result<>();
        rpc.createConversation(params, created);
        ConversationImpl local = created.value;
        // Requested type 5 is stored as type 2. The member count is 4, the three open ids plus the
        // creator, and the tag, custom icon and JSON extension are kept.
        assertEquals("4 2 team 8 custom {\"a\":\"b\"}", local.mTotalMemberCount + " " + local.mConversationType + " "
                + local.mTitle + " " + local.mTag + " " + local.mGroupIcon + " " + local.extensionValue());
        assertEquals("custom", get(local.conversationId()).mGroupIcon);

        params.groupIconObject.groupIconType = 0;
        params.groupIconObject.groupIcon = "auto";
        params.groupIconObject.groupIconTag = 6L;
        params.openIds = Arrays.asList(2L, 3L, 4L, 5L, 6L);
        Result<ConversationImpl> scene = new Result<>();
        // A scene group of 5 invitees plus the creator has 6 members, keeps the automatic icon and
        // icon tag 6, and the server records the template id "tpl" in its settings.
        rpc.createSceneGroup("tpl", params, scene);
        assertEquals("6 2 auto 6", scene.value.mTotalMemberCount + " " + scene.value.mConversationType + " "
                + scene.value.mGroupIcon + " " + scene.value.mGroupIconTag);
        assertEquals("tpl", server.getSettings(scene.value.conversationId()).get("templateId"));
        assertEquals(6, get(scene.value.conversationId()).mTotalMemberCount);

        // An empty open id list is rejected with 101002. Because the same Result is reused,
        // created.value still holds the earlier conversation.
        params.openIds = Collections.emptyList();
        rpc.createConversation(params, created);
        assertEquals("101002", created.code);
    }

    @Test
    public void nicksCardsCodesIconsBansAndEntrances() {
        String cid = create(2, "club", 2L, 3L);
        Result<GroupNickObject> nick = new Result<>();
        rpc.getGroupNick(cid, nick);
        // Before a nick is set, getGroupNick succeeds with a null value.
        assertNull(nick.value);
        rpc.updateGroupNick(cid, "me", new Result<Void>());
        rpc.getGroupNick(cid, nick);
        // The stored nick carries tag 1, uid 1 as its open id and the conversation id.
        assertEquals("me 1 1 " + cid, nick.value.getGroupNick() + " " + nick.value.getTag() + " "
                + nick.value.getOpenId() + " " + nick.value.getConversationId());
        Result<List<GroupNickObject>> nicks = new Result<>();
        // Only uid 1 has a nick, so asking for uids 1 and 2 returns one entry.
        rpc.listGroupNicks(cid, Arrays.asList(1L, 2L), nicks);
        assertEquals(1, nicks.value.size());

        Result<InviteCodeInfo> code = new Result<>();
        rpc.getInviteCode(cid, code);
        Result<ConversationCardImpl> card = new Result<>();
        rpc.getCardByLink(code.value.shortLink, card);
        assertEquals("club 3 true", card.value.mTitle + " " + card.value.mMemberCount + " " + card.value.mIsOwner);
        UserSessionManager.getInstance().setCurrentUserId(4L);
        // Acting as uid 4, the card from the invite code shows no ownership. Joining by the code
        // raises the member count to 4.
        rpc.getCardByCode(code.value.code, card);
        assertFalse(card.value.mIsOwner);
        rpc.joinByCode(code.value.code, card);
        assertEquals(4, card.value.mMemberCount);
        UserSessionManager.getInstance().setCurrentUserId(1L);
        rpc.getCard(cid, card);
        assertEquals(cid, card.value.mCid);
        // After resetInviteCode the old code finds no card, so value is null.
        rpc.resetInviteCode(cid, new Result<Void>());
        rpc.getCardByCode(code.value.code, card);
        assertNull(card.value);

        Result<String> automatic = new Result<>();
        rpc.getAutomaticIcon(cid, automatic);
        // The automatic icon lists all four members now that uid 4 has joined, giving
        // "@auto/1/2/3/4".
        assertEquals("@auto/1/2/3/4", automatic.value);
        String other = create(2, "other", 2L);
        rpc.updateIcon(cid, 1, "m", null, null, new Result<GroupIconObject>());
        Result<List<GroupIconObject>> icons = new Result<>();
        // Only the conversation whose icon was set appears among the icon options, so other is
        // left out.
        rpc.listIconOptions(Arrays.asList(cid, other), icons);
        assertEquals(1, icons.value.size());
        assertEquals("m", icons.value.get(0).groupIcon);

        Result<List<UserBanObject>> bans = new Result<>();
        rpc.banUsers(cid, Arrays.asList(2L, 3L), 60000L, new Result<Void>());
        // Banning 2 and 3 and then unbanning 2 leaves uid 3 as the only banned user.
        rpc.unbanUsers(cid, Collections.singletonList(2L), new Result<Void>());
        rpc.listBannedUsers(cid, bans);
        assertEquals(1, bans.value.size());
        assertEquals(3L, bans.value.get(0).openId);

        rpc.updateTag(other, 4L, new Result<Void>());
        Result<List<ConversationImpl>> found = new Result<>();
        rpc.listGroupsByTag(4L, found);
        assertEquals("other", ids(found.value));
        // The search matches the title fragment "clu" to "club" only.
        rpc.searchGroups("clu", found);
        assertEquals("club", ids(found.value));

        Result<List<ConversationImpl>> entrances = new Result<>();
        rpc.getEntranceConversations(entrances);
        // With no entrance on the server the call succeeds with a null value and not an empty
        // list.
        assertNull(entrances.value);
        server.putEntrance(1L, "e1", "hub", "Hub", Collections.singletonList(cid));
        rpc.getEntranceConversations(entrances);
        assertEquals("Hub", entrances.value.get(0).mEntranceName);
    }
}
