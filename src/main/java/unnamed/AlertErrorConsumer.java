/*
 * Receives any error that ends the employee lookup chain started in CallSdkManager.showAlertFor
 * and logs it, with its message, under the CallSDK tag.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AlertErrorConsumer
        implements Consumer<Throwable> {

    AlertErrorConsumer(CallSdkManager callSdkManager) {
        this.manager = callSdkManager;
    }

    @Override
    public final void accept(Throwable error) throws Exception {
        CallSdkLogger.logError(CallSdkManager.TAG, "getUserInfo break >> " + error.getMessage(), error);
    }

    final CallSdkManager manager;

}
