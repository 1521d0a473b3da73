/*
 * Turns a reply that maps conversation ids to icon option models into a list of GroupIconObject
 * for the callback given to ConvertingCallback. The stored ConversationRpc is not read during
 * conversion.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.IconOptionModel;
import com.alibaba.wukong.im.GroupIconObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class IconOptionsCallback extends
		ConvertingCallback<Map<String, IconOptionModel>, List<GroupIconObject>> {
	final ConversationRpc conversationRpc;

	IconOptionsCallback(ConversationRpc conversationRpc, Callback callback) {
		super(callback);
		this.conversationRpc = conversationRpc;
	}

	/**
	 * Each map key becomes the conversation id of its icon, and the list follows the map's
	 * iteration order. Null values are skipped; a null map gives null and an empty map gives an
	 * empty list.
	 */
	public List<GroupIconObject> convertDo(Map<String, IconOptionModel> iconOptions) {
		// A null reply is passed on as null instead of an empty list, so receivers must handle
		// both cases.
		if (iconOptions == null) {
			return null;
		}
		ArrayList<GroupIconObject> groupIcons = new ArrayList<GroupIconObject>();
		Iterator<Map.Entry<String, IconOptionModel>> iterator = iconOptions.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, IconOptionModel> entry = (Map.Entry<String, IconOptionModel>) iterator
					.next();
			// A null entry value is skipped rather than turned into an icon. With three entries of
			// which one value is null, the list gets two icons.
			if ((entry != null) && (entry.getValue() != null)) {
				groupIcons.add(
						GroupIconObject.fromIconOption((String) entry.getKey(), (IconOptionModel) entry.getValue()));
			}
		}
		return groupIcons;
	}
}
