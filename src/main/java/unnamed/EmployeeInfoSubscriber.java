package unnamed;

import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EmployeeInfoSubscriber
        implements ObservableOnSubscribe<OrgEmployeeInfoObject> {

    /**
     * The second argument is the corpId from apply. It is kept in the field named phoneNumber.
     */
    EmployeeInfoSubscriber(EmployeeInfoFunction employeeInfoFunction, String corpId) {
        this.function = employeeInfoFunction;
        this.phoneNumber = corpId;
    }


    @Override
    public final void subscribe(ObservableEmitter<OrgEmployeeInfoObject> paramObservableEmitter)
            throws Exception {
        // The service gets the number with a "+86-" prefix, e.g. "12345" becomes "+86-12345". Only
        // the log receives the AesUtil.encrypt results.
        String str = "+86-" + this.function.phoneNumber;
        String plainNumber = AesUtil.encrypt(str);
        String plainOrgId = AesUtil.encrypt(this.phoneNumber);
        CallSdkLogger.log(CallSdkManager.TAG, "do getUserEmployeesInfoByMobile corpID >> "  + plainOrgId + " phoneNum >> " + plainNumber);
        this.function.service.getUserEmployeesInfoByMobile(str, this.phoneNumber, new EmployeeInfoCallback(this, paramObservableEmitter));
    }

    final EmployeeInfoFunction function;
    final String phoneNumber;
}
