/*
 * Static helpers that send one CircleTracker event per post action, named shieldPost, unShieldPost
 * or deletePost. Each event carries org_id and post_id as given.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the actions on one circle post, with the post's org and id.
 */
public final class PostActionTracker {
    private PostActionTracker() {
    }

    public static void trackShield(String orgId, String postId) {
        track("shieldPost", orgId, postId);
    }

    public static void trackUnShield(String orgId, String postId) {
        track("unShieldPost", orgId, postId);
    }

    public static void trackDelete(String orgId, String postId) {
        track("deletePost", orgId, postId);
    }

    private static void track(String name, String orgId, String postId) {
        // A new map for every event; null ids are stored as null values.
        Map<String, String> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("post_id", postId);
        CircleTracker.track(name, params);
    }
}
