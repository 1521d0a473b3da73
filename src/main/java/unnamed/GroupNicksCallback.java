/*
 * Turns the member list of a conversation RPC reply into group nick objects for one conversation.
 * The constructor hands the downstream callback to ConvertingCallback and keeps the conversation
 * id. convertDo then builds one nick per usable member and stamps each nick with that id.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.im.GroupNickObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a member list into group nicks for one conversation, with each nick's open id taken from
 * the member.
 */
final class GroupNicksCallback extends ConvertingCallback<List<MemberRoleModel>, List<GroupNickObject>> {
	final ConversationRpc conversationRpc;

	/**
	 * Copied onto every nick this callback builds, whichever member it came from.
	 */
	final String conversationId;

	GroupNicksCallback(ConversationRpc conversationRpc, Callback callback, String conversationId) {
		super(callback);
		this.conversationRpc = conversationRpc;
		this.conversationId = conversationId;
	}

	public List<GroupNickObject> convertDo(List<MemberRoleModel> memberRoleModels) {
		List<GroupNickObject> groupNicks = new ArrayList<GroupNickObject>();
		if (memberRoleModels != null) {
			Iterator<MemberRoleModel> iterator = memberRoleModels.iterator();
			while (iterator.hasNext()) {
				MemberRoleModel memberRoleModel = (MemberRoleModel) iterator.next();
				// Members without an open id or a nick model are skipped, so the result can be
				// shorter than the input. A null input gives an empty list, never null.
				if ((memberRoleModel != null) && (memberRoleModel.openIdEx != null)
						&& (memberRoleModel.groupNickModel != null)) {
					GroupNickObject groupNickObject = new GroupNickObject();
					groupNickObject.setConversationId(this.conversationId);
					// ModelConverter turns the member's open id into the long the nick stores, and
					// the nick model's tag into an int.
					groupNickObject.setOpenId(ModelConverter.toLong(memberRoleModel.openIdEx.openId));
					groupNickObject.setGroupNick(memberRoleModel.groupNickModel.groupNick);
					groupNickObject.setTag(ModelConverter.toInt(memberRoleModel.groupNickModel.tag));
					groupNicks.add(groupNickObject);
				}
			}
		}
		return groupNicks;
	}
}
