/*
 * Merge task for one uid. getIDs wraps the uid in a one-element list, getRPCRequest builds the
 * ProfileByUidRequest that receives the result, and onExecute calls getUserProfileByUid with the
 * stored uid, ignoring the list it is given. Its unique key is the same string ProfilesByUidsTask
 * returns.
 */
package unnamed;

import com.alibaba.aether.rpc.merge.IRPCIDsTask;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.UserMixIService;

import java.util.ArrayList;
import java.util.List;

final class ProfileByUidTask implements IRPCIDsTask<Long> {
    final UserProfileApi api;
    final ApiEventListener listener;
    final Long uid;

    ProfileByUidTask(UserProfileApi userProfileApi, ApiEventListener apiEventListener, Long uid) {
        this.api = userProfileApi;
        this.listener = apiEventListener;
        this.uid = uid;
    }

    @Override
    public final MergeRequest getRPCRequest() {
        return new ProfileByUidRequest(this);
    }

    @Override
    public final List<Long> getIDs() {
        // Capacity 1 fits the single uid; a null uid becomes a null element.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(this.uid);
        return arrayList;
    }

    @Override
    public final void onExecute(MergeRequest mergeRequest, List<Long> list) {
        ServiceLocator.get(UserMixIService.class).getUserProfileByUid(this.uid, mergeRequest);
    }

    // Tasks sharing this key are merged into one request
    @Override
    public final Object getUniKey() {
        return "GROUP_KEY_USERPROFILEREQUEST_MERGE";
    }
}
