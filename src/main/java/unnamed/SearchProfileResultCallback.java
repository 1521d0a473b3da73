/*
 * Converts the V3 keyword search result, a list of models, into search result objects through
 * SearchProfileResultObject.fromIdlList. The conversion happens in transform, not in onLoadSuccess
 * as in the profile callbacks.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.SearchProfileResultObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;

public final class SearchProfileResultCallback extends TransformingCallback {
    private final UserProfileApi api;

    public SearchProfileResultCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener) {
        super(apiEventListener);
        this.api = userProfileApi;
    }

    @Override
    public final Object transform(Object obj) {
        return SearchProfileResultObject.fromIdlList((List) obj);
    }
}
