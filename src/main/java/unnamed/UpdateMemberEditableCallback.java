/*
 * Its identity convertDo matches the null-returning ones such as UpdateMemberRoleCallback; the
 * caller's Callback goes to ConvertingCallback and the ConversationRpc into a final field.
 */
package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Hands the Void reply back unchanged; a Void value can only be null.
 */
public final class UpdateMemberEditableCallback extends ConvertingCallback<Void, Void> {
	final ConversationRpc conversationRpc;

	public UpdateMemberEditableCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	public Void convertDo(Void result) {
		return result;
	}
}
