/*
 * Connects an interaction controller to the room's active plugin list. setController stores the
 * controller and at once asks InteractionRpc for the plugins of the live room, passing the reply
 * to the controller's onActivePlugins. release clears the controller, so a reply that arrives
 * afterwards is dropped.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsReqModel;
import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsRspModel;
import com.alibaba.android.avbase.plugin.interaction.base.IDataProvider;
import com.alibaba.wukong.Callback;

/**
 * Gives the controller the plugins active in its room: when it is attached, it asks the room for
 * them and hands the reply to onActivePlugins.
 */
public final class InteractionDataProvider implements IDataProvider {

    private InteractionController controller;

    @Override
    public void setController(InteractionController controller) {
        // The field is set before the request goes out, so the callback's null check sees this
        // controller.
        this.controller = controller;
        ListRoomActivePluginsReqModel req = new ListRoomActivePluginsReqModel();
        // The controller and its sessionInfo must be non-null here; the live id is used as the
        // room id.
        req.roomId = controller.sessionInfo.liveId;
        InteractionRpc.listRoomActivePlugins(req, new Callback<ListRoomActivePluginsRspModel>() {
            @Override
            public void onSuccess(ListRoomActivePluginsRspModel result) {
                // The field is read again when the reply arrives, not captured. After release() it
                // is null, and the result is discarded.
                if (InteractionDataProvider.this.controller != null) {
                    InteractionDataProvider.this.controller.onActivePlugins(result);
                }
            }

            @Override
            public void onException(String code, String reason) {
                // On failure the controller is not told; only a log line is written.
                LiveLog.log("Interact: active plugins failed ", code, " ", reason);
            }

            @Override
            public void onProgress(ListRoomActivePluginsRspModel data, int progress) {
            }
        });
    }

    @Override
    public void release() {
        controller = null;
    }
}
