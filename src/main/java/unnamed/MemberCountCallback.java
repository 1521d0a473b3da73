/*
 * ConvertingCallback whose conversion returns the Long reply as it is; delivery to the wrapped
 * callback is left to the superclass.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Passes the Long reply through unchanged; a null reply stays null as well.
 */
public final class MemberCountCallback extends ConvertingCallback<Long, Long> {
	final ConversationRpc conversationRpc;

	public MemberCountCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public Long convertDo(Long result) {
		return result;
	}
}
