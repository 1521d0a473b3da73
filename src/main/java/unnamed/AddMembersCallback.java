/*
 * Adapts a Long reply for the wrapped callback through ConvertingCallback; the convertDo hook
 * returns its input as is, so the callback sees the raw reply.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Passes the Long reply through unchanged; a null reply stays null.
 */
public final class AddMembersCallback extends ConvertingCallback<Long, Long> {
	final ConversationRpc conversationRpc;

	public AddMembersCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public Long convertDo(Long result) {
		return result;
	}
}
