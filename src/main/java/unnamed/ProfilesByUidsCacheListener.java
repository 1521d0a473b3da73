/*
 * Links ProfileLoader.loadAliases back to ProfilesByUidsRequest. A list goes to deliverList and an
 * error to onError, and each posts to the task's listener through MainHandler when that listener
 * is set.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;

/**
 * Delivers the aliased list, or the alias error.
 */
final class ProfilesByUidsCacheListener implements ApiEventListener {
    private final ProfilesByUidsRequest request;

    ProfilesByUidsCacheListener(ProfilesByUidsRequest profilesByUidsRequest) {
        this.request = profilesByUidsRequest;
    }

    @Override
    public final void onDataReceived(Object obj) {
        List list = (List) obj;
        this.request.deliverList(list);
    }

    @Override
    public final void onException(String code, String reason) {
        this.request.onError(code, reason);
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
