/*
 * convertDo only casts the raw RPC result to GetUserRegisterInfoRspModel and returns it. Null
 * passes through, and any other type throws ClassCastException.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.GetUserRegisterInfoRspModel;
import com.alibaba.wukong.Callback;

public final class GetUserRegisterInfoRpcCallback extends ConvertingCallback {

    public GetUserRegisterInfoRpcCallback(Callback callback) {
        super(callback);
    }

    @Override
    public final Object convertDo(Object getUserRegisterInfoRspModel) {
        return (GetUserRegisterInfoRspModel) getUserRegisterInfoRspModel;
    }
}
