package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Passes the Long reply through unchanged; a null reply stays null.
 */
public final class AddMembersCallback extends ConvertingCallback<Long, Long> {
	final ConversationRpc conversationRpc; // synthetic field

	public AddMembersCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public Long convertDo(Long id) {
		return id;
	}
} // end final synthetic class
