/*
 * Extends ConvertingCallback over Void in and out; the caller's Callback goes to the superclass
 * and the given ConversationRpc is kept in a final field.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * There is no reply value to convert, so convertDo always returns null.
 */
public final class UpdateOwnerCallback extends ConvertingCallback<Void, Void> {
	final ConversationRpc conversationRpc;

	public UpdateOwnerCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public Void convertDo(Void result) {
		return null;
	}
}
