/*
 * Asynchronous calls on conversations: each method takes a Callback typed to its result. Reads
 * answer with server models such as ConversationModel, while changes answer Callback<Void>, whose
 * onSuccess can only receive null. Conversations are named by a cid string and people by long open
 * ids.
 */
package com.alibaba.wukong.idl.im.client;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.AutomaticIconModel;
import com.alibaba.wukong.idl.im.models.CodeModel;
import com.alibaba.wukong.idl.im.models.ConversationCardModel;
import com.alibaba.wukong.idl.im.models.ConversationExtModel;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.idl.im.models.CreateConversationModel;
import com.alibaba.wukong.idl.im.models.EntryConversationModel;
import com.alibaba.wukong.idl.im.models.GroupNickModel;
import com.alibaba.wukong.idl.im.models.IconOptionModel;
import com.alibaba.wukong.idl.im.models.ListMembersResultModel;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.idl.im.models.SceneGroupCreateModel;
import com.alibaba.wukong.idl.im.models.SendMessageModel;
import com.alibaba.wukong.idl.im.models.UserBanModel;

import java.util.List;
import java.util.Map;

/**
 * The IM server's conversation service, as the signed-in user calls it. Each call answers its
 * callback once.
 */
public interface IDLConversationService {

    /**
     * showRelation is a boxed Long, so null may be passed.
     */
    void listGroup(Long showRelation, int count, Callback<List<ConversationModel>> callback);

    /**
     * Answers with one page that carries hasMore; ListNewExtParam holds a matching count and
     * minimum create time.
     */
    void listNewestExtV3(long minCreateTime, int count, Callback<ConversationExtModel> callback);

    void getByIdUnlimited(String cid, Callback<ConversationModel> callback);

    /**
     * Each ConversationModel can be turned into a ConversationImpl with
     * ConversationImpl.fromConversationModel and the current user's open id.
     */
    void getByIds(List<String> cids, Callback<List<ConversationModel>> callback);

    void listByIdsForCompensated(List<String> cids, Callback<List<ConversationModel>> callback);

    /**
     * Each answered MemberRoleModel holds a nested open id, a boxed role and the member's nick
     * model.
     */
    void listMembers(String cid, int role, int count, Callback<List<MemberRoleModel>> callback);

    void listMembersByOpenIds(String cid, List<Long> openIds, Callback<List<MemberRoleModel>> callback);

    /**
     * offset and count page through the members; the answer adds a member version to the page.
     */
    void listMembersWithVersion(String cid, int offset, int count, Callback<ListMembersResultModel> callback);

    void updateExtension(String cid, Map<String, String> ext, Callback<Void> callback);

    /**
     * Takes only keys, unlike updateExtension, which takes a map of keys to values.
     */
    void removeExtension(String cid, List<String> keys, Callback<Void> callback);

    /**
     * Takes a list of cids, so many conversations change in one call; unhides takes the same form.
     */
    void hides(List<String> cids, Callback<Void> callback);

    void unhides(List<String> cids, Callback<Void> callback);

    /**
     * Sends the new icon option together with a notice message and answers with an icon option,
     * which GroupIconObject.fromIconOption can turn into local form.
     */
    void updateIconOption(String cid, IconOptionModel iconOption, SendMessageModel message, Callback<IconOptionModel> callback);

    void getAutomaticIcon(String cid, Callback<AutomaticIconModel> callback);

    /**
     * Takes many cids and answers with a map from String keys to icon options.
     */
    void listIconOptions(List<String> cids, Callback<Map<String, IconOptionModel>> callback);

    /**
     * Answers with a String; the request's fields match those of CreateConversationParams.
     */
    void create(CreateConversationModel model, Callback<String> callback);

    void createSceneGroup(SceneGroupCreateModel model, Callback<String> callback);

    void updateTitle(String cid, String title, Callback<Void> callback);

    void updateIcon(String cid, String icon, Callback<Void> callback);

    void updateTag(String cid, long tag, Callback<Void> callback);

    void updateShowHistoryType(String cid, int showHistoryType, Callback<Void> callback);

    void updateTop(String cid, boolean top, Callback<Void> callback);

    /** Keeps a group setting, such as who may speak or whether the group can be searched. */
    void updateSetting(String cid, String key, String value, Callback<Void> callback);

    void quit(String cid, Callback<Void> callback);

    void disband(String cid, Callback<Void> callback);

    void addMembers(String cid, List<Long> openIds, Callback<Long> callback);

    void removeMembers(String cid, List<Long> openIds, Callback<Void> callback);

    void updateOwner(String cid, long openId, Callback<Void> callback);

    /**
     * One role applies to every open id in the list.
     */
    void updateMemberRole(String cid, List<Long> openIds, int role, Callback<Void> callback);

    void getMemberCount(String cid, Callback<Long> callback);

    void isMember(String cid, long openId, Callback<Boolean> callback);

    /**
     * The answered List is raw, so its elements reach the callback as Object and the caller must
     * cast them; the next three calls answer the same way.
     */
    void listMemberOpenIds(String cid, Callback<List> callback);

    void listMemberOpenIdsByRole(String cid, int role, Callback<List> callback);

    void listOwnedGroupIds(Callback<List> callback);

    void listCommonGroupIds(long openId, Callback<List> callback);

    void listGroupsByTag(long tag, Callback<List<ConversationModel>> callback);

    void searchGroups(String keyword, Callback<List<ConversationModel>> callback);

    void getEntranceConversations(Callback<List<EntryConversationModel>> callback);

    void updateGroupNick(String cid, String nick, Callback<Void> callback);

    void getGroupNick(String cid, Callback<GroupNickModel> callback);

    /**
     * Answers with the code, its boxed expiry and its short and origin links; resetInviteCode
     * answers no value, so a new code has to be read with another getInviteCode.
     */
    void getInviteCode(String cid, Callback<CodeModel> callback);

    void resetInviteCode(String cid, Callback<Void> callback);

    /**
     * The three card calls find a group by cid, by invite code or by link;
     * ConversationCardImpl.fromConversationCardModel makes the local form.
     */
    void getCard(String cid, Callback<ConversationCardModel> callback);

    void getCardByCode(String code, Callback<ConversationCardModel> callback);

    void getCardByLink(String link, Callback<ConversationCardModel> callback);

    void joinByCode(String code, Callback<ConversationCardModel> callback);

    /**
     * Bans every listed open id for the one duration; listBannedUsers answers each ban as a
     * UserBanModel, which UserBanObject converts to longs.
     */
    void banUsers(String cid, List<Long> openIds, long duration, Callback<Void> callback);

    void unbanUsers(String cid, List<Long> openIds, Callback<Void> callback);

    void listBannedUsers(String cid, Callback<List<UserBanModel>> callback);

    void clearUnreadPoint(String cid, Callback<Void> callback);
}
