/*
 * Adapts a reply that carries no value for the wrapped callback through ConvertingCallback; only
 * the outcome of the call reaches the caller.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * There is no reply value to convert, so convertDo always returns null.
 */
public final class BanUsersCallback extends ConvertingCallback<Void, Void> {
	final ConversationRpc conversationRpc;

	public BanUsersCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public Void convertDo(Void result) {
		return null;
	}
}
