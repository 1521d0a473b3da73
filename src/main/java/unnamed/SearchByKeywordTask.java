/*
 * Runs a keyword search deferred because the IM context wasn't initialized yet. run calls
 * ensureInitialized first, then searchUserProfileByKeyword with the stored keyword and callback.
 */
package unnamed;

import com.alibaba.android.user.idl.services.UserMixIService;
import com.alibaba.android.user.internal.IMContextEngine;

public final class SearchByKeywordTask implements Runnable {
    private final UserProfileApi api;
    private final TransformingCallback callback;
    private final String keyword;
    private final UserMixIService service;

    public SearchByKeywordTask(UserProfileApi userProfileApi, UserMixIService userMixIService, String keyword, TransformingCallback transformingCallback) {
        this.api = userProfileApi;
        this.service = userMixIService;
        this.keyword = keyword;
        this.callback = transformingCallback;
    }

    @Override
    public final void run() {
        // Ordered before the search so the service call follows initialization on this thread.
        IMContextEngine.getInstance().ensureInitialized();
        this.service.searchUserProfileByKeyword(this.keyword, this.callback);
    }
}
