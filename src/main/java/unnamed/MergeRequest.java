/*
 * Base of one batched RPC task. The RPC layer's success goes to the subclass's onResult and its
 * failure straight to RpcService.fail. The subclass answers through deliverResult(s), which hand
 * the items to RpcService.complete.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.Collections;
import java.util.List;

/**
 * The RPC callback of one merge task. It converts the server's answer in onResult and hands the
 * items on with deliverResult(s); the merge engine gives each waiting task the items of its ids
 * through onItemsReady, or the error through onError.
 */
public abstract class MergeRequest extends RequestCallback {
    /** Set by the engine when the task is executed. */
    RpcService.MergeGroup group;
    /**
     * ids and sent start as empty immutable lists, so they are never null before they are
     * reassigned.
     */
    List<?> ids = Collections.emptyList();
    List<?> sent = Collections.emptyList();

    public abstract void onResult(Object result);

    public abstract Object getItemId(Object item);

    public abstract void onItemsReady(List items);

    public abstract void onError(String code, String reason);

    @Override
    public final void onLoadSuccess(Object result) {
        onResult(result);
    }

    /**
     * Final, so subclasses cannot intercept failures; the Throwable is dropped and only code and
     * reason reach RpcService.fail.
     */
    @Override
    public final void onException(String code, String reason, Throwable e) {
        RpcService.fail(this, code, reason);
    }

    public final void deliverResult(Object item) {
        deliverResults(Collections.singletonList(item));
    }

    public final void deliverResults(List items) {
        RpcService.complete(this, items);
    }
}
