/*
 * Transforming callback whose transform casts the result to Void. Since Void has no instances, a
 * null result stays null and any other value throws a ClassCastException.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class VoidResultCallback extends TransformingCallback {
    private final UserProfileApi api;

    public VoidResultCallback(UserProfileApi api, ApiEventListener transParent) {
        super(transParent);
        this.api = api;
    }

    @Override
    public final Object transform(Object model) {
        return (Void) model;
    }
}
