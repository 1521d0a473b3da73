/*
 * Runs the employee lookup when subscribed and passes a callback bound to this emitter, so the
 * result flows on through EmployeeInfoCallback.
 */
package unnamed;

import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EmployeeInfoSubscriber
        implements ObservableOnSubscribe<OrgEmployeeInfoObject> {

    /**
     * The second argument is the corpId from apply.
     */
    EmployeeInfoSubscriber(EmployeeInfoFunction employeeInfoFunction, String corpId) {
        this.function = employeeInfoFunction;
        this.corpId = corpId;
    }


    @Override
    public final void subscribe(ObservableEmitter<OrgEmployeeInfoObject> emitter)
            throws Exception {
        // Every number gets a +86- prefix, even one that already carries a country code, so 12345
        // becomes +86-12345; only the encrypted forms of it and of corpId are logged.
        String str = "+86-" + this.function.phoneNumber;
        String encryptedNumber = AesUtil.encrypt(str);
        String encryptedOrgId = AesUtil.encrypt(this.corpId);
        CallSdkLogger.log(CallSdkManager.TAG, "do getUserEmployeesInfoByMobile corpID >> "  + encryptedOrgId + " phoneNum >> " + encryptedNumber);
        this.function.service.getUserEmployeesInfoByMobile(str, this.corpId, new EmployeeInfoCallback(this, emitter));
    }

    final EmployeeInfoFunction function;
    final String corpId;
}
