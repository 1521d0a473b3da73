/*
 * Adapts the premium organization request to the Rx emitter. A success emits the organization's
 * corpId, which becomes the argument of EmployeeInfoFunction.apply; a failure errors the chain
 * before any employee lookup starts.
 */
package unnamed;

import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.openapi.user.model.OrgInfoObject;

import io.reactivex.ObservableEmitter;

final class PremiumOrgCallback
        implements ApiCallback<OrgInfoObject> {

    PremiumOrgCallback(PremiumOrgSubscriber premiumOrgSubscriber, ObservableEmitter<String> observableEmitter) {
        this.subscriber = premiumOrgSubscriber;
        this.emitter = observableEmitter;
    }

    @Override
    public final void onException(String code, String reason) {
        this.emitter.onError(new Exception("getPremiumOrgInfo Failed >>  " + code + "  " + reason));
    }

    @Override
    public final void onSuccess(OrgInfoObject orgInfo) {
        // Only the encrypted corpId and orgName are logged; the plain corpId is what gets emitted.
        String encryptedId = AesUtil.encrypt(orgInfo.corpId);
        String encryptedInfo = AesUtil.encrypt(orgInfo.orgName);
        CallSdkLogger.log(CallSdkManager.TAG, "getPremiumOrgInfo corpID >>  "  + encryptedId + " orgName >> " + encryptedInfo);
        this.emitter.onNext(orgInfo.corpId);
    }

    final PremiumOrgSubscriber subscriber;

    final ObservableEmitter<String> emitter;

}
