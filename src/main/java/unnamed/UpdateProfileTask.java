/*
 * Runs a profile update deferred by updateUserProfile because the IM context wasn't initialized.
 * run calls ensureInitialized, then updateUserProfile on the user service with the stored model
 * and callback.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.android.user.internal.IMContextEngine;

public final class UpdateProfileTask implements Runnable {
    private final UserProfileApi api;
    private final TransformingCallback callback;
    private final UserProfileModel model;
    private final UserIService service;

    public UpdateProfileTask(UserProfileApi userProfileApi, UserIService userIService, UserProfileModel userProfileModel, TransformingCallback transformingCallback) {
        this.api = userProfileApi;
        this.service = userIService;
        this.model = userProfileModel;
        this.callback = transformingCallback;
    }

    @Override
    public final void run() {
        // Runs before the update so the service call comes after initialization on this thread.
        IMContextEngine.getInstance().ensureInitialized();
        this.service.updateUserProfile(this.model, this.callback);
    }
}
