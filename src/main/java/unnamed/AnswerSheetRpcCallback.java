/*
 * Narrows the untyped RPC result to AnswerSheetRspModel in convertDo. Null passes through, and a
 * result of any other type throws ClassCastException.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.AnswerSheetRspModel;
import com.alibaba.wukong.Callback;

public final class AnswerSheetRpcCallback extends ConvertingCallback {

    public AnswerSheetRpcCallback(Callback callback) {
        super(callback);
    }

    @Override
    public final Object convertDo(Object answerSheetRspModel) {
        return (AnswerSheetRspModel) answerSheetRspModel;
    }
}
