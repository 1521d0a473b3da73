/*
 * Merge task for a list of uids. It reports the uid list as its ids and builds a
 * ProfilesByUidsRequest for the result. onExecute sends the list it is given to
 * getUserProfileByUids. It shares its unique key with ProfileByUidTask.
 */
package unnamed;

import com.alibaba.aether.rpc.merge.IRPCIDsTask;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.UserMixIService;

import java.util.List;

final class ProfilesByUidsTask implements IRPCIDsTask<Long> {
    final UserProfileApi api;
    final ApiEventListener listener;
    final List<Long> uids;

    ProfilesByUidsTask(UserProfileApi userProfileApi, ApiEventListener apiEventListener, List<Long> list) {
        this.api = userProfileApi;
        this.listener = apiEventListener;
        this.uids = list;
    }

    @Override
    public final MergeRequest getRPCRequest() {
        return new ProfilesByUidsRequest(this);
    }

    @Override
    public final List<Long> getIDs() {
        // Returns the caller's list itself, not a copy.
        return this.uids;
    }

    @Override
    public final void onExecute(MergeRequest mergeRequest, List<Long> list) {
        ServiceLocator.get(UserMixIService.class).getUserProfileByUids(list, mergeRequest);
    }

    @Override
    public final Object getUniKey() {
        return "GROUP_KEY_USERPROFILEREQUEST_MERGE";
    }
}
