/*
 * Stand-in for the circle server's group subscriptions: which group conversations get a user's
 * circle posts. It keeps the subscriptions it is sent in memory.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class GroupSubscribeServer {
    private static final Set<String> SUBSCRIPTIONS = new HashSet<>();

    private GroupSubscribeServer() {
    }

    public static synchronized void subscribe(String conversationId, long uid) {
        SUBSCRIPTIONS.add(conversationId + "/" + uid);
    }

    public static synchronized void unsubscribe(String conversationId, long uid) {
        SUBSCRIPTIONS.remove(conversationId + "/" + uid);
    }

    public static synchronized boolean isSubscribed(String conversationId, long uid) {
        return SUBSCRIPTIONS.contains(conversationId + "/" + uid);
    }
}
