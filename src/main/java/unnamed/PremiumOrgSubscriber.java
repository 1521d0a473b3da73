/*
 * Starts getPremiumOrgInfo when subscribed and binds a PremiumOrgCallback to that subscription's
 * emitter, so the corpId arrives asynchronously through the callback.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class PremiumOrgSubscriber
        implements ObservableOnSubscribe<String> {

    PremiumOrgSubscriber(PremiumOrgFunction premiumOrgFunction) {
        this.function = premiumOrgFunction;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> observableEmitter)
            throws Exception {
        CallSdkLogger.log(CallSdkManager.TAG, "do getPremiumOrgInfo");
        this.function.service.getPremiumOrgInfo(new PremiumOrgCallback(this, observableEmitter));
    }

    final PremiumOrgFunction function;
}
