/*
 * Turns the server's list of ban models into client ban objects for the wrapped callback, through
 * ConvertingCallback's convertDo hook.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.UserBanModel;
import com.alibaba.wukong.im.UserBanObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BannedUsersCallback extends ConvertingCallback<List<UserBanModel>, List<UserBanObject>> {
	final ConversationRpc conversationRpc;

	public BannedUsersCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Wraps each non-null ban model in a UserBanObject. A null list gives null rather than an
	 * empty list, and null entries are dropped.
	 */
	public List<UserBanObject> convertDo(List<UserBanModel> userBanModels) {
		if (userBanModels != null) {
			// A new list is built, so the reply's list is left untouched; for example, [a, null,
			// b] becomes two objects.
			List<UserBanObject> userBans = new ArrayList<UserBanObject>();
			Iterator<UserBanModel> iterator = userBanModels.iterator();
			while (iterator.hasNext()) {
				UserBanModel userBanModel = (UserBanModel) iterator.next();
				if (userBanModel != null) {
					// Each model is wrapped one to one, in the order of the reply.
					userBans.add(new UserBanObject(userBanModel));
				}
			}
			return userBans;
		}
		return null;
	}
}
