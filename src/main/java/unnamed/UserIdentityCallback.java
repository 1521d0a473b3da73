/*
 * Converts a list of identity models into identity objects one by one with fromIDL, in the same
 * order, without storing them. UserIdentityCachingCallback is the variant that also caches.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserIdentityModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.ArrayList;
import java.util.List;

public final class UserIdentityCallback extends TransformingCallback {
    private final UserProfileApi api;

    public UserIdentityCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener) {
        super(apiEventListener);
        this.api = userProfileApi;
    }

    @Override
    public final Object transform(Object obj) {
        List list = (List) obj;
        List arrayList = new ArrayList();
        // The list must not be null, since the loop iterates it directly.
        for (UserIdentityModel userIdentityModel : (List<UserIdentityModel>) list) {
            arrayList.add(UserIdentityObject.fromIDL(userIdentityModel));
        }
        return arrayList;
    }
}
