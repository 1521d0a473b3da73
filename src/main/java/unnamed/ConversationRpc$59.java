package unnamed;

import com.alibaba.wukong.Callback;

final class ConversationRpc$59 extends ConvertingCallback<Boolean, Boolean> {

	final ConversationRpc conversationRpc;

	ConversationRpc$59(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	@Override
	public Boolean convertDo(Boolean id) {
		return id;
	}
}
