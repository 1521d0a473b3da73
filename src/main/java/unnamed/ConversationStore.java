/*
 * A static conversation-list snapshot with its more flag; every method holds the class lock, so a
 * save swaps both together.
 */
package unnamed;

import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.ArrayList;
import java.util.List;

/** The local conversation list, kept in memory as last synced. */
public final class ConversationStore {

    private static List<ConversationImpl> conversations = new ArrayList<ConversationImpl>();
    private static boolean hasMore;

    private ConversationStore() {
    }

    public static synchronized void saveConversations(List<ConversationImpl> list, boolean more) {
        // The list is copied on save and again on read, so no caller shares the stored list; a
        // null list throws here, leaving the old state.
        conversations = new ArrayList<ConversationImpl>(list);
        hasMore = more;
    }

    public static synchronized List<ConversationImpl> getConversations() {
        return new ArrayList<ConversationImpl>(conversations);
    }

    public static synchronized boolean hasMore() {
        return hasMore;
    }
}
