/*
 * Both fields are final, but the list is stored as given, not copied, so later changes to it show
 * through.
 */
package unnamed;

import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.List;

/** A page of conversations and whether more follow. */
public final class ConversationListResult {
    public final List<ConversationImpl> data;
    public final boolean hasMore;

    public ConversationListResult(List<ConversationImpl> data, boolean hasMore) {
        this.data = data;
        this.hasMore = hasMore;
    }
}
