/*
 * Adapts the asynchronous OrgService employee lookup to the Rx emitter. A success emits the record
 * to AlertShowConsumer; a failure ends the chain with an error that carries the code and message,
 * which AlertErrorConsumer logs.
 */
package unnamed;

import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;

import io.reactivex.ObservableEmitter;

final class EmployeeInfoCallback
        implements ApiCallback<OrgEmployeeInfoObject> {

    EmployeeInfoCallback(EmployeeInfoSubscriber employeeInfoSubscriber, ObservableEmitter<OrgEmployeeInfoObject> observableEmitter) {
        this.subscriber = employeeInfoSubscriber;
        this.emitter = observableEmitter;
    }

    @Override
    public final void onException(String code, String str) {
        this.emitter.onError(new Exception("getUserEmployeesInfoByMobile Failed : code  >> " + code + " info >> " + str));
    }

    @Override
    public final void onSuccess(OrgEmployeeInfoObject info) {
        CallSdkLogger.log(CallSdkManager.TAG, "getUserEmployeesInfoByMobile displayName >>  " + info.displayName);
        // Only onNext is called here; no onComplete follows.
        this.emitter.onNext(info);
    }

    final EmployeeInfoSubscriber subscriber;
    final ObservableEmitter<OrgEmployeeInfoObject> emitter;

}
