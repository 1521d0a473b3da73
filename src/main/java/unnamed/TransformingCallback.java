/*
 * Adapts a RequestCallback to an ApiEventListener: onLoadSuccess feeds the raw result through the
 * subclass's transform and hands the outcome to ListenerNotifier.notifyData, while onException
 * forwards only code and reason and drops the throwable. transform is evaluated first, as the
 * argument, so the listener is notified only after it returns.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

/**
 * RPC callback that turns the raw result into what the listener takes, on the calling thread.
 */
public abstract class TransformingCallback extends RequestCallback {
    private final ApiEventListener transParent;

    public TransformingCallback(ApiEventListener transParent) {
        this.transParent = transParent;
    }

    public abstract Object transform(Object result);

    @Override
    public void onLoadSuccess(Object result) {
        ListenerNotifier.notifyData(transParent, transform(result));
    }

    @Override
    public void onException(String code, String reason, Throwable e) {
        ListenerNotifier.notifyException(transParent, code, reason);
    }
}
