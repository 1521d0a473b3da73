/*
 * convertDo casts the raw result to DoAnswerRspModel and returns it. Null passes through, and any
 * other type throws ClassCastException.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.DoAnswerRspModel;
import com.alibaba.wukong.Callback;

public final class DoAnswerRpcCallback extends ConvertingCallback {

    public DoAnswerRpcCallback(Callback callback) {
        super(callback);
    }

    @Override
    public final Object convertDo(Object doAnswerRspModel) {
        return (DoAnswerRspModel) doAnswerRspModel;
    }
}
