/*
 * Stateless static helpers that tolerate null posts.
 */
package unnamed;

import com.alibaba.android.dingtalk.feedscore.idl.objects.SNPostObject;

/**
 * Circle helpers: uid checks and the ids of a post (0 when unset).
 */
public final class CircleUtils {
    private CircleUtils() {
    }

    public static boolean isValidUid(long uid) {
        // Zero and negative uids are invalid.
        return uid > 0;
    }

    public static long getOrgId(SNPostObject post) {
        // Null checks come before unboxing, so a missing post or id gives 0 rather than throwing.
        return post == null || post.orgId == null ? 0 : post.orgId;
    }

    public static long getPostId(SNPostObject post) {
        return post == null || post.postId == null ? 0 : post.postId;
    }
}
