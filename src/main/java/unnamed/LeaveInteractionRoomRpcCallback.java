/*
 * convertDo casts the raw RPC result to LeaveInteractionRoomRspModel and returns it unchanged.
 * Null passes through, and another type throws ClassCastException.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.LeaveInteractionRoomRspModel;
import com.alibaba.wukong.Callback;

public final class LeaveInteractionRoomRpcCallback extends ConvertingCallback {

    public LeaveInteractionRoomRpcCallback(Callback callback) {
        super(callback);
    }

    @Override
    public final Object convertDo(Object leaveInteractionRoomRspModel) {
        return (LeaveInteractionRoomRspModel) leaveInteractionRoomRspModel;
    }
}
