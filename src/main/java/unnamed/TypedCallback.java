/*
 * Identity transform for TransformingCallback; the cast to T is erased at run time, so the
 * listener receives the RPC result unchecked.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Passes the raw result on as T.
 */
public class TypedCallback<T> extends TransformingCallback {
    public TypedCallback(ApiEventListener<T> listener) {
        super(listener);
    }

    @Override
    public Object transform(Object result) {
        return (T) result;
    }
}
