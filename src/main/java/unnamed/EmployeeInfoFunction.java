/*
 * Second flatMap step of showAlertFor: for each corpId from the premium-org step it builds an
 * observable whose EmployeeInfoSubscriber reads this function's phoneNumber and service to run the
 * lookup.
 */
package unnamed;

import com.alibaba.android.dingtalk.openapi.user.service.OrgService;

import io.reactivex.functions.Function;

final class EmployeeInfoFunction
        implements Function<String, ObservableFactory> {
    EmployeeInfoFunction(CallSdkManager callSdkManager, String phoneNumber, OrgService orgService) {
        manager = callSdkManager;
        this.phoneNumber = phoneNumber;
        service = orgService;
    }

    @Override
    public final ObservableFactory apply(String corpId) throws Exception {
        return ObservableFactory.create(new EmployeeInfoSubscriber(this, corpId));
    }

    final CallSdkManager manager;
    final String phoneNumber;
    final OrgService service;
}
