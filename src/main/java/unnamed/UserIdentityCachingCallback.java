/*
 * Converts a list of identity models into identity objects. A non-empty result is stored through
 * LocalContactHelper.cacheIdentities before it is returned.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserIdentityModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.contact.utils.LocalContactHelper;

import java.util.ArrayList;
import java.util.List;

public final class UserIdentityCachingCallback extends TransformingCallback {
    private final UserProfileApi api;

    public UserIdentityCachingCallback(UserProfileApi userProfileApi, ApiEventListener apiEventListener) {
        super(apiEventListener);
        this.api = userProfileApi;
    }

    @Override
    public final Object transform(Object obj) {
        List list = (List) obj;
        List<UserIdentityObject> arrayList = new ArrayList<>();
        // The list must not be null, since the loop iterates it directly.
        for (UserIdentityModel userIdentityModel : (List<UserIdentityModel>) list) {
            arrayList.add(UserIdentityObject.fromIDL(userIdentityModel));
        }
        // An empty result skips the cache write but is still returned.
        if (!arrayList.isEmpty()) {
            LocalContactHelper.cacheIdentities(arrayList);
        }
        return arrayList;
    }
}
