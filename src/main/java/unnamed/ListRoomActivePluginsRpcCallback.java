/*
 * convertDo casts the raw RPC result to ListRoomActivePluginsRspModel and returns it unchanged.
 * Null passes through, and another type throws ClassCastException.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsRspModel;
import com.alibaba.wukong.Callback;

public final class ListRoomActivePluginsRpcCallback extends ConvertingCallback {

    public ListRoomActivePluginsRpcCallback(Callback callback) {
        super(callback);
    }

    @Override
    public final Object convertDo(Object listRoomActivePluginsRspModel) {
        return (ListRoomActivePluginsRspModel) listRoomActivePluginsRspModel;
    }
}
