/*
 * Singleton holding two in-memory IM caches: one for conversation-list categories and one for
 * member lists by conversation id. Both copy incoming lists on update, so later changes to the
 * caller's list do not reach the cache.
 */
package unnamed;

import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the IM caches. */
public final class ManagerRegistry {

    private static final ManagerRegistry INSTANCE = new ManagerRegistry();

    private final CategoryCache categoryCache = new CategoryCache();
    private final MemberCache memberCache = new MemberCache();

    public static ManagerRegistry getInstance() {
        return INSTANCE;
    }

    public CategoryCache getCategoryCache() {
        return categoryCache;
    }

    public MemberCache getMemberCache() {
        return memberCache;
    }

    /** The categories of the conversation list, as last synced. */
    public static final class CategoryCache {
        /**
         * Replaced whole on each update and volatile, so a reader gets either the old list or the
         * new one, never a mix.
         */
        private volatile List<CategoryObject> categories = new ArrayList<CategoryObject>();

        public void updateCategories(List<CategoryObject> categories) {
            this.categories = new ArrayList<CategoryObject>(categories);
        }

        public List<CategoryObject> getCategories() {
            // Returns the cached list itself, not a copy.
            return categories;
        }
    }

    /** The full member list of each conversation, as last listed. */
    public static final class MemberCache {
        private final Map<String, List<MemberRole>> members = new ConcurrentHashMap<String, List<MemberRole>>();

        public void updateMembers(String cid, List<MemberRole> roles) {
            // A null cid is rejected by ConcurrentHashMap, and a null roles list fails in the
            // copy. A second update for the same cid replaces the first.
            members.put(cid, new ArrayList<MemberRole>(roles));
        }

        /** Null when the conversation's members are not cached. */
        public List<MemberRole> getMembers(String cid) {
            return members.get(cid);
        }
    }
}
