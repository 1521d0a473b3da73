/*
 * Keeps group nicks in one process-wide concurrent map keyed "conversationId:openId", such as
 * "c1:42". The same user can therefore hold a different nick in each conversation.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.GroupNickObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The users' nicks in groups, by conversation and open id. */
public final class GroupNickCache {

    private static final GroupNickCache INSTANCE = new GroupNickCache();

    private final Map<String, GroupNickObject> nicks = new ConcurrentHashMap<String, GroupNickObject>();

    public static GroupNickCache getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the nicks; with clearOthers, the other nicks cached for their conversations go first.
     * A non-null callback is told when done.
     */
    public void updateLocalGroupNicks(List<GroupNickObject> groupNicks, Callback<Void> callback, boolean clearOthers) {
        // All clearing runs before any put, so nicks in this same batch are never removed. The ":"
        // in the prefix stops "c1" from clearing keys that start "c10:". ConcurrentHashMap allows
        // removal while its key set is iterated.
        if (clearOthers) {
            for (GroupNickObject nick : groupNicks) {
                String prefix = nick.getConversationId() + ":";
                for (String key : nicks.keySet()) {
                    if (key.startsWith(prefix)) {
                        nicks.remove(key);
                    }
                }
            }
        }
        // groupNicks must not be null. An empty list stores nothing but still reports success.
        for (GroupNickObject nick : groupNicks) {
            nicks.put(key(nick.getConversationId(), nick.getOpenId()), nick);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Null when no nick is cached. */
    public GroupNickObject getGroupNick(String cid, long openId) {
        return nicks.get(key(cid, openId));
    }

    private static String key(String cid, long openId) {
        return cid + ":" + openId;
    }
}
