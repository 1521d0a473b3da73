package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.CodeModel;

final class InviteCodeCallback extends ConvertingCallback<CodeModel, InviteCodeInfo> {
	final ConversationRpc conversationRpc;
	
	InviteCodeCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Copies the code, expiry and both links into a new InviteCodeInfo. A null reply gives null,
	 * not an empty object.
	 */
	public InviteCodeInfo convertDo(CodeModel id) {
		if (id != null) {
			InviteCodeInfo inviteCodeInfo = new InviteCodeInfo();
			inviteCodeInfo.code = id.code;
			inviteCodeInfo.expires = id.expires;
			inviteCodeInfo.shortLink = id.shortLink;
			inviteCodeInfo.originLink = id.originLink;
			return inviteCodeInfo;
		}
		return null;
	}
}
