/*
 * Gives empty bodies for the room-entry, plugin-info and nick callbacks, so a subclass overrides
 * only what it needs. Being abstract, it cannot be instantiated directly.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsRspModel;
import com.alibaba.android.avbase.plugin.interaction.IInteractionRoomCallback;

public abstract class InteractionRoomCallbackAdapter implements IInteractionRoomCallback {

    @Override
    public void onEnterRoomSuccess(EnterInteractionRoomRspModel model) {

    }

    @Override
    public void onGetInteractionPluginInfo(ListRoomActivePluginsRspModel model) {

    }

    @Override
    public void onGetInteractionNick(String nick) {

    }
}
