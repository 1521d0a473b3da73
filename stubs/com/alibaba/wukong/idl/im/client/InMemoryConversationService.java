/*
 * Stand-in for the IM server's conversation service (a server that can't be had here): it keeps
 * conversations, members, nicks, icons, invite codes, bans and entrances in memory and answers
 * each call at once from what it holds, as the signed-in user (AuthService's open id) calls it.
 * Entrances and categories are set up on the server side with putEntrance and putCategory.
 */
package com.alibaba.wukong.idl.im.client;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.idl.im.models.AutomaticIconModel;
import com.alibaba.wukong.idl.im.models.BaseConversationModel;
import com.alibaba.wukong.idl.im.models.CategoryModel;
import com.alibaba.wukong.idl.im.models.CodeModel;
import com.alibaba.wukong.idl.im.models.ComplexConversationModel;
import com.alibaba.wukong.idl.im.models.ConversationCardModel;
import com.alibaba.wukong.idl.im.models.ConversationExtModel;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.idl.im.models.CreateConversationModel;
import com.alibaba.wukong.idl.im.models.EntrancePropertyModel;
import com.alibaba.wukong.idl.im.models.EntryConversationModel;
import com.alibaba.wukong.idl.im.models.GroupNickModel;
import com.alibaba.wukong.idl.im.models.IconOptionModel;
import com.alibaba.wukong.idl.im.models.ListMembersResultModel;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.idl.im.models.OpenIdExModel;
import com.alibaba.wukong.idl.im.models.SceneGroupCreateModel;
import com.alibaba.wukong.idl.im.models.SendMessageModel;
import com.alibaba.wukong.idl.im.models.UserBanModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ConvertingCallback;

public final class InMemoryConversationService implements IDLConversationService {

    static final int SINGLE = 1;
    static final int GROUP = 2;
    static final int OWNER = 1;
    static final int ADMIN = 2;
    static final int MEMBER = 3;

    private final Map<String, BaseConversationModel> conversations = new LinkedHashMap<>();
    private final Map<String, Map<Long, MemberRoleModel>> members = new HashMap<>();
    private final Map<String, Long> memberVersions = new HashMap<>();
    private final Map<String, Map<String, String>> settings = new HashMap<>();
    private final Map<String, CodeModel> inviteCodes = new HashMap<>();
    private final Map<String, Map<Long, Long>> bans = new HashMap<>();
    private final Map<Long, EntryConversationModel> entrances = new LinkedHashMap<>();
    private final Map<Long, List<String>> entranceMembers = new HashMap<>();
    private final List<CategoryModel> categories = new ArrayList<>();
    /** Per-user marks, keyed "openId:cid". */
    private final Set<String> hidden = new HashSet<>();
    private final Set<String> top = new HashSet<>();
    private final Set<String> unreadCleared = new HashSet<>();
    private int nextId;

    // Server-side set-up.

    public synchronized void putEntrance(long entranceId, String cid, String title, String name, List<String> memberCids) {
        EntryConversationModel entry = new EntryConversationModel();
        entry.entranceId = entranceId;
        entry.baseConversationModel = new BaseConversationModel();
        entry.baseConversationModel.conversationId = cid;
        entry.baseConversationModel.type = GROUP;
        entry.baseConversationModel.title = title;
        entry.entrancePropertyModel = new EntrancePropertyModel();
        entry.entrancePropertyModel.entranceName = name;
        entrances.put(entranceId, entry);
        entranceMembers.put(entranceId, new ArrayList<>(memberCids));
    }

    public synchronized void putCategory(long categoryId, String name) {
        CategoryModel category = new CategoryModel();
        category.categoryId = categoryId;
        category.name = name;
        categories.add(category);
    }

    public synchronized Map<String, String> getSettings(String cid) {
        return settings.get(cid);
    }

    public synchronized boolean isUnreadCleared(String cid) {
        return unreadCleared.contains(mark(cid));
    }

    // Answers.

    private static <T> void ok(String method, Callback<T> callback, T result) {
        url(method, callback);
        callback.onSuccess(result);
    }

    private static void notFound(String method, Callback<?> callback) {
        url(method, callback);
        callback.onException("404", "conversation not found");
    }

    private static void url(String method, Callback<?> callback) {
        if (callback instanceof ConvertingCallback) {
            ((ConvertingCallback<?, ?>) callback).setUrl("/r/IDLConversationService/" + method);
        }
    }

    private static long me() {
        return AuthService.getInstance().getOpenId();
    }

    private static String mark(String cid) {
        return me() + ":" + cid;
    }

    private Map<Long, MemberRoleModel> membersOf(String cid) {
        Map<Long, MemberRoleModel> map = members.get(cid);
        if (map == null) {
            map = new LinkedHashMap<>();
            members.put(cid, map);
        }
        return map;
    }

    private boolean isMemberOf(String cid, long openId) {
        return membersOf(cid).containsKey(openId);
    }

    private void addMember(String cid, long openId, int role) {
        if (!membersOf(cid).containsKey(openId)) {
            MemberRoleModel member = new MemberRoleModel();
            member.openIdEx = new OpenIdExModel();
            member.openIdEx.openId = openId;
            membersOf(cid).put(openId, member);
        }
        membersOf(cid).get(openId).role = role;
    }

    private long membersChanged(String cid) {
        BaseConversationModel base = conversations.get(cid);
        if (base != null) {
            base.memberCount = membersOf(cid).size();
        }
        long version = memberVersions.containsKey(cid) ? memberVersions.get(cid) + 1 : 1;
        memberVersions.put(cid, version);
        return version;
    }

    private ConversationModel view(BaseConversationModel base) {
        ConversationModel model = new ConversationModel();
        model.baseConversationModel = base;
        model.top = top.contains(mark(base.conversationId));
        return model;
    }

    /** The signed-in user's conversations, newest first. */
    private List<BaseConversationModel> mine() {
        List<BaseConversationModel> list = new ArrayList<>();
        for (BaseConversationModel base : conversations.values()) {
            if (isMemberOf(base.conversationId, me())) {
                list.add(0, base);
            }
        }
        return list;
    }

    private List<ConversationModel> views(List<String> cids) {
        List<ConversationModel> list = new ArrayList<>();
        for (String cid : cids) {
            if (conversations.containsKey(cid)) {
                list.add(view(conversations.get(cid)));
            }
        }
        return list;
    }

    private String newConversation(int type, String title, String icon, List<Long> openIds, Integer showHistoryType) {
        String cid = (++nextId) + ":" + me();
        BaseConversationModel base = new BaseConversationModel();
        base.conversationId = cid;
        base.type = type;
        base.title = title;
        base.icon = icon;
        base.ownerId = me();
        base.createAt = System.currentTimeMillis();
        base.showHistoryType = showHistoryType;
        conversations.put(cid, base);
        addMember(cid, me(), OWNER);
        for (Long openId : openIds) {
            addMember(cid, openId, MEMBER);
        }
        membersChanged(cid);
        return cid;
    }

    private ConversationCardModel card(String cid) {
        BaseConversationModel base = conversations.get(cid);
        if (base == null) {
            return null;
        }
        ConversationCardModel card = new ConversationCardModel();
        card.conversationId = cid;
        card.title = base.title;
        card.icon = base.icon;
        card.memberCount = base.memberCount;
        card.ownerId = base.ownerId;
        return card;
    }

    private String cidOfCode(String code) {
        for (Map.Entry<String, CodeModel> entry : inviteCodes.entrySet()) {
            if (entry.getValue().code.equals(code)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public synchronized void listGroup(Long showRelation, int count, Callback<List<ConversationModel>> callback) {
        List<ConversationModel> list = new ArrayList<>();
        for (BaseConversationModel base : mine()) {
            if (base.type != null && base.type == GROUP && list.size() < count) {
                list.add(view(base));
            }
        }
        ok("listGroup", callback, list);
    }

    @Override
    public synchronized void listNewestExtV3(long minCreateTime, int count, Callback<ConversationExtModel> callback) {
        ConversationExtModel result = new ConversationExtModel();
        result.conversations = new ArrayList<>();
        result.hasMore = false;
        for (BaseConversationModel base : mine()) {
            if (hidden.contains(mark(base.conversationId)) || base.createAt < minCreateTime) {
                continue;
            }
            if (result.conversations.size() == count) {
                result.hasMore = true;
                break;
            }
            result.conversations.add(view(base));
        }
        result.complexConversationModelList = new ArrayList<>();
        for (EntryConversationModel entry : entrances.values()) {
            ComplexConversationModel complex = new ComplexConversationModel();
            complex.entryConversationModel = entry;
            complex.conversationModelList = views(entranceMembers.get(entry.entranceId));
            result.complexConversationModelList.add(complex);
        }
        result.categories = new ArrayList<>(categories);
        ok("listNewestExtV3", callback, result);
    }

    @Override
    public synchronized void getByIdUnlimited(String cid, Callback<ConversationModel> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("getByIdUnlimited", callback);
            return;
        }
        ok("getByIdUnlimited", callback, view(conversations.get(cid)));
    }

    @Override
    public synchronized void getByIds(List<String> cids, Callback<List<ConversationModel>> callback) {
        ok("getByIds", callback, views(cids));
    }

    @Override
    public synchronized void listByIdsForCompensated(List<String> cids, Callback<List<ConversationModel>> callback) {
        ok("listByIdsForCompensated", callback, views(cids));
    }

    @Override
    public synchronized void listMembers(String cid, int role, int count, Callback<List<MemberRoleModel>> callback) {
        List<MemberRoleModel> list = new ArrayList<>();
        for (MemberRoleModel member : membersOf(cid).values()) {
            if ((role == 0 || member.role == role) && list.size() < count) {
                list.add(member);
            }
        }
        ok("listMembers", callback, list);
    }

    @Override
    public synchronized void listMembersByOpenIds(String cid, List<Long> openIds, Callback<List<MemberRoleModel>> callback) {
        List<MemberRoleModel> list = new ArrayList<>();
        for (Long openId : openIds) {
            if (membersOf(cid).containsKey(openId)) {
                list.add(membersOf(cid).get(openId));
            }
        }
        ok("listMembersByOpenIds", callback, list);
    }

    @Override
    public synchronized void listMembersWithVersion(String cid, int offset, int count, Callback<ListMembersResultModel> callback) {
        List<MemberRoleModel> all = new ArrayList<>(membersOf(cid).values());
        ListMembersResultModel result = new ListMembersResultModel();
        result.members = new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + count, all.size())));
        result.memberVersion = memberVersions.get(cid);
        ok("listMembersWithVersion", callback, result);
    }

    @Override
    public synchronized void updateExtension(String cid, Map<String, String> ext, Callback<Void> callback) {
        BaseConversationModel base = conversations.get(cid);
        if (base == null) {
            notFound("updateExtension", callback);
            return;
        }
        if (base.extension == null) {
            base.extension = new HashMap<>();
        }
        base.extension.putAll(ext);
        ok("updateExtension", callback, null);
    }

    @Override
    public synchronized void removeExtension(String cid, List<String> keys, Callback<Void> callback) {
        BaseConversationModel base = conversations.get(cid);
        if (base == null) {
            notFound("removeExtension", callback);
            return;
        }
        if (base.extension != null) {
            base.extension.keySet().removeAll(keys);
        }
        ok("removeExtension", callback, null);
    }

    @Override
    public synchronized void hides(List<String> cids, Callback<Void> callback) {
        for (String cid : cids) {
            hidden.add(mark(cid));
        }
        ok("hides", callback, null);
    }

    @Override
    public synchronized void unhides(List<String> cids, Callback<Void> callback) {
        for (String cid : cids) {
            hidden.remove(mark(cid));
        }
        ok("unhides", callback, null);
    }

    @Override
    public synchronized void updateIconOption(String cid, IconOptionModel iconOption, SendMessageModel message,
            Callback<IconOptionModel> callback) {
        BaseConversationModel base = conversations.get(cid);
        if (base == null) {
            notFound("updateIconOption", callback);
            return;
        }
        if (iconOption.type != null && iconOption.type == 0) {
            iconOption.automaticIcon = automaticIcon(cid);
        }
        base.iconOption = iconOption;
        ok("updateIconOption", callback, iconOption);
    }

    /** Composed from the first nine members; the tag is the member version it was made at. */
    private AutomaticIconModel automaticIcon(String cid) {
        StringBuilder mediaId = new StringBuilder("@auto");
        int n = 0;
        for (Long openId : membersOf(cid).keySet()) {
            if (n++ < 9) {
                mediaId.append('/').append(openId);
            }
        }
        AutomaticIconModel icon = new AutomaticIconModel();
        icon.automaticIconMediaId = mediaId.toString();
        icon.automaticIconTag = memberVersions.get(cid);
        return icon;
    }

    @Override
    public synchronized void getAutomaticIcon(String cid, Callback<AutomaticIconModel> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("getAutomaticIcon", callback);
            return;
        }
        ok("getAutomaticIcon", callback, automaticIcon(cid));
    }

    @Override
    public synchronized void listIconOptions(List<String> cids, Callback<Map<String, IconOptionModel>> callback) {
        Map<String, IconOptionModel> map = new LinkedHashMap<>();
        for (String cid : cids) {
            if (conversations.containsKey(cid)) {
                map.put(cid, conversations.get(cid).iconOption);
            }
        }
        ok("listIconOptions", callback, map);
    }

    @Override
    public synchronized void create(CreateConversationModel model, Callback<String> callback) {
        String cid = newConversation(model.type != null && model.type == SINGLE ? SINGLE : GROUP, model.title,
                model.icon, model.openIds, model.showHistoryType);
        BaseConversationModel base = conversations.get(cid);
        base.tag = model.tag;
        base.extension = model.extension;
        base.iconOption = model.iconOption;
        ok("create", callback, cid);
    }

    @Override
    public synchronized void createSceneGroup(SceneGroupCreateModel model, Callback<String> callback) {
        String cid = newConversation(GROUP, model.groupName, model.avatar, model.groupMembers, model.showHistoryType);
        settings(cid).put("templateId", model.templateId);
        ok("createSceneGroup", callback, cid);
    }

    private Map<String, String> settings(String cid) {
        if (!settings.containsKey(cid)) {
            settings.put(cid, new HashMap<String, String>());
        }
        return settings.get(cid);
    }

    @Override
    public synchronized void updateTitle(String cid, String title, Callback<Void> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("updateTitle", callback);
            return;
        }
        conversations.get(cid).title = title;
        ok("updateTitle", callback, null);
    }

    @Override
    public synchronized void updateIcon(String cid, String icon, Callback<Void> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("updateIcon", callback);
            return;
        }
        conversations.get(cid).icon = icon;
        ok("updateIcon", callback, null);
    }

    @Override
    public synchronized void updateTag(String cid, long tag, Callback<Void> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("updateTag", callback);
            return;
        }
        conversations.get(cid).tag = tag;
        ok("updateTag", callback, null);
    }

    @Override
    public synchronized void updateShowHistoryType(String cid, int showHistoryType, Callback<Void> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("updateShowHistoryType", callback);
            return;
        }
        conversations.get(cid).showHistoryType = showHistoryType;
        ok("updateShowHistoryType", callback, null);
    }

    @Override
    public synchronized void updateTop(String cid, boolean isTop, Callback<Void> callback) {
        if (isTop) {
            top.add(mark(cid));
        } else {
            top.remove(mark(cid));
        }
        ok("updateTop", callback, null);
    }

    @Override
    public synchronized void updateSetting(String cid, String key, String value, Callback<Void> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("updateSetting", callback);
            return;
        }
        settings(cid).put(key, value);
        ok("updateSetting", callback, null);
    }

    @Override
    public synchronized void quit(String cid, Callback<Void> callback) {
        membersOf(cid).remove(me());
        membersChanged(cid);
        ok("quit", callback, null);
    }

    @Override
    public synchronized void disband(String cid, Callback<Void> callback) {
        conversations.remove(cid);
        members.remove(cid);
        ok("disband", callback, null);
    }

    @Override
    public synchronized void addMembers(String cid, List<Long> openIds, Callback<Long> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("addMembers", callback);
            return;
        }
        for (Long openId : openIds) {
            if (!isMemberOf(cid, openId)) {
                addMember(cid, openId, MEMBER);
            }
        }
        ok("addMembers", callback, membersChanged(cid));
    }

    @Override
    public synchronized void removeMembers(String cid, List<Long> openIds, Callback<Void> callback) {
        membersOf(cid).keySet().removeAll(openIds);
        membersChanged(cid);
        ok("removeMembers", callback, null);
    }

    @Override
    public synchronized void updateOwner(String cid, long openId, Callback<Void> callback) {
        BaseConversationModel base = conversations.get(cid);
        if (base == null || !isMemberOf(cid, openId)) {
            notFound("updateOwner", callback);
            return;
        }
        if (base.ownerId != null && isMemberOf(cid, base.ownerId)) {
            addMember(cid, base.ownerId, MEMBER);
        }
        addMember(cid, openId, OWNER);
        base.ownerId = openId;
        ok("updateOwner", callback, null);
    }

    @Override
    public synchronized void updateMemberRole(String cid, List<Long> openIds, int role, Callback<Void> callback) {
        for (Long openId : openIds) {
            if (isMemberOf(cid, openId)) {
                addMember(cid, openId, role);
            }
        }
        ok("updateMemberRole", callback, null);
    }

    @Override
    public synchronized void getMemberCount(String cid, Callback<Long> callback) {
        ok("getMemberCount", callback, (long) membersOf(cid).size());
    }

    @Override
    public synchronized void isMember(String cid, long openId, Callback<Boolean> callback) {
        ok("isMember", callback, isMemberOf(cid, openId));
    }

    @Override
    public synchronized void listMemberOpenIds(String cid, Callback<List> callback) {
        ok("listMemberOpenIds", callback, new ArrayList<>(membersOf(cid).keySet()));
    }

    @Override
    public synchronized void listMemberOpenIdsByRole(String cid, int role, Callback<List> callback) {
        List<Long> list = new ArrayList<>();
        for (MemberRoleModel member : membersOf(cid).values()) {
            if (member.role == role) {
                list.add(member.openIdEx.openId);
            }
        }
        ok("listMemberOpenIdsByRole", callback, list);
    }

    @Override
    public synchronized void listOwnedGroupIds(Callback<List> callback) {
        List<String> list = new ArrayList<>();
        for (BaseConversationModel base : mine()) {
            if (base.ownerId != null && base.ownerId == me()) {
                list.add(base.conversationId);
            }
        }
        ok("listOwnedGroupIds", callback, list);
    }

    @Override
    public synchronized void listCommonGroupIds(long openId, Callback<List> callback) {
        List<String> list = new ArrayList<>();
        for (BaseConversationModel base : mine()) {
            if (base.type == GROUP && isMemberOf(base.conversationId, openId)) {
                list.add(base.conversationId);
            }
        }
        ok("listCommonGroupIds", callback, list);
    }

    @Override
    public synchronized void listGroupsByTag(long tag, Callback<List<ConversationModel>> callback) {
        List<ConversationModel> list = new ArrayList<>();
        for (BaseConversationModel base : mine()) {
            if (base.tag != null && base.tag == tag) {
                list.add(view(base));
            }
        }
        ok("listGroupsByTag", callback, list);
    }

    @Override
    public synchronized void searchGroups(String keyword, Callback<List<ConversationModel>> callback) {
        List<ConversationModel> list = new ArrayList<>();
        for (BaseConversationModel base : mine()) {
            if (base.type == GROUP && base.title != null && base.title.contains(keyword)) {
                list.add(view(base));
            }
        }
        ok("searchGroups", callback, list);
    }

    @Override
    public synchronized void getEntranceConversations(Callback<List<EntryConversationModel>> callback) {
        ok("getEntranceConversations", callback, new ArrayList<>(entrances.values()));
    }

    @Override
    public synchronized void updateGroupNick(String cid, String nick, Callback<Void> callback) {
        MemberRoleModel member = membersOf(cid).get(me());
        if (member == null) {
            notFound("updateGroupNick", callback);
            return;
        }
        GroupNickModel model = new GroupNickModel();
        model.groupNick = nick;
        model.tag = member.groupNickModel == null ? 1 : member.groupNickModel.tag + 1;
        member.groupNickModel = model;
        ok("updateGroupNick", callback, null);
    }

    @Override
    public synchronized void getGroupNick(String cid, Callback<GroupNickModel> callback) {
        MemberRoleModel member = membersOf(cid).get(me());
        ok("getGroupNick", callback, member == null ? null : member.groupNickModel);
    }

    @Override
    public synchronized void getInviteCode(String cid, Callback<CodeModel> callback) {
        if (!conversations.containsKey(cid)) {
            notFound("getInviteCode", callback);
            return;
        }
        if (!inviteCodes.containsKey(cid)) {
            CodeModel code = new CodeModel();
            code.code = Integer.toString(++nextId * 7919 + 100000, 36);
            code.expires = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
            code.shortLink = "/j/" + code.code;
            code.originLink = "/join?code=" + code.code + "&cid=" + cid;
            inviteCodes.put(cid, code);
        }
        ok("getInviteCode", callback, inviteCodes.get(cid));
    }

    @Override
    public synchronized void resetInviteCode(String cid, Callback<Void> callback) {
        inviteCodes.remove(cid);
        ok("resetInviteCode", callback, null);
    }

    @Override
    public synchronized void getCard(String cid, Callback<ConversationCardModel> callback) {
        ok("getCard", callback, card(cid));
    }

    @Override
    public synchronized void getCardByCode(String code, Callback<ConversationCardModel> callback) {
        ok("getCardByCode", callback, card(cidOfCode(code)));
    }

    @Override
    public synchronized void getCardByLink(String link, Callback<ConversationCardModel> callback) {
        String cid = null;
        for (Map.Entry<String, CodeModel> entry : inviteCodes.entrySet()) {
            if (link.equals(entry.getValue().shortLink) || link.equals(entry.getValue().originLink)) {
                cid = entry.getKey();
            }
        }
        ok("getCardByLink", callback, card(cid));
    }

    @Override
    public synchronized void joinByCode(String code, Callback<ConversationCardModel> callback) {
        String cid = cidOfCode(code);
        if (cid == null) {
            notFound("joinByCode", callback);
            return;
        }
        if (!isMemberOf(cid, me())) {
            addMember(cid, me(), MEMBER);
            membersChanged(cid);
        }
        ok("joinByCode", callback, card(cid));
    }

    @Override
    public synchronized void banUsers(String cid, List<Long> openIds, long duration, Callback<Void> callback) {
        if (!bans.containsKey(cid)) {
            bans.put(cid, new LinkedHashMap<Long, Long>());
        }
        for (Long openId : openIds) {
            bans.get(cid).put(openId, System.currentTimeMillis() + duration);
        }
        ok("banUsers", callback, null);
    }

    @Override
    public synchronized void unbanUsers(String cid, List<Long> openIds, Callback<Void> callback) {
        if (bans.containsKey(cid)) {
            bans.get(cid).keySet().removeAll(openIds);
        }
        ok("unbanUsers", callback, null);
    }

    @Override
    public synchronized void listBannedUsers(String cid, Callback<List<UserBanModel>> callback) {
        List<UserBanModel> list = new ArrayList<>();
        if (bans.containsKey(cid)) {
            for (Map.Entry<Long, Long> entry : bans.get(cid).entrySet()) {
                if (entry.getValue() > System.currentTimeMillis()) {
                    UserBanModel ban = new UserBanModel();
                    ban.openId = entry.getKey();
                    ban.banExpire = entry.getValue();
                    list.add(ban);
                }
            }
        }
        ok("listBannedUsers", callback, list);
    }

    @Override
    public synchronized void clearUnreadPoint(String cid, Callback<Void> callback) {
        unreadCleared.add(mark(cid));
        ok("clearUnreadPoint", callback, null);
    }
}
