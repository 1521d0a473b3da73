/*
 * Handles a keyword search for one profile. onLoadSuccess converts the returned profile model
 * through fromIDLModelSafe with a SearchByKeywordListener, which adds the friend flag and passes
 * the profile to the listener field.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

public final class SearchByKeywordCallback extends TransformingCallback {
    final UserProfileApi api;
    final ApiEventListener listener;

    public SearchByKeywordCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener, ApiEventListener outerListener) {
        super(apiEventListener);
        this.api = userProfileApi;
        this.listener = outerListener;
    }

    @Override
    public final void onLoadSuccess(Object obj) {
        UserProfileObject.fromIDLModelSafe((UserProfileModel) obj, new SearchByKeywordListener(this));
    }

    @Override
    public final Object transform(Object obj) {
        // Returns null; the listener passes the profile on instead.
        return null;
    }
}
