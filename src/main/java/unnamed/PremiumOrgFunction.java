/*
 * First flatMap step of showAlertFor. It ignores the seed string and returns a new observable on
 * each call, so every alert attempt makes its own premium-org request.
 */
package unnamed;

import com.alibaba.android.dingtalk.openapi.user.service.OrgService;

import io.reactivex.functions.Function;

final class PremiumOrgFunction
        implements Function<String, ObservableFactory> {

    PremiumOrgFunction(CallSdkManager callSdkManager, OrgService orgService) {
        manager = callSdkManager;
        service = orgService;
    }

    @Override
    public final ObservableFactory apply(String seed) throws Exception {
        return ObservableFactory.create(new PremiumOrgSubscriber(this));
    }

    final CallSdkManager manager;

    final OrgService service;

}
