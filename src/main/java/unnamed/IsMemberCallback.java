/*
 * Passes the Boolean reply through unchanged, so a null reply reaches the callback as null.
 */
package unnamed;

import com.alibaba.wukong.Callback;

final class IsMemberCallback extends ConvertingCallback<Boolean, Boolean> {

	final ConversationRpc conversationRpc;

	IsMemberCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	@Override
	public Boolean convertDo(Boolean result) {
		return result;
	}
}
