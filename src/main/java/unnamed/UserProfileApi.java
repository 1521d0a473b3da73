/*
 * Entry point for user profile calls, reached through the singleton from getInstance. Uid and
 * email lookups go through merge tasks run by executeMergeTask, while searches and updates call
 * the service directly with a callback that converts the result. Both kinds wait for the IM
 * context: when isInitialized is false, the call moves to a new thread that runs ensureInitialized
 * first. The extension lookups, the identity lookup and getUserMobiles call their service right
 * away without that check.
 */
package unnamed;

import com.alibaba.aether.rpc.merge.IRPCIDsTask;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.SearchProfileResultObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.android.user.idl.services.UserMixIService;
import com.alibaba.android.user.internal.IMContextEngine;

import java.util.List;
import java.util.Map;

public final class UserProfileApi extends RpcService {

    /**
     * Returns the instance created by the holder class, which the class loader initializes on the
     * first call.
     */
    public static UserProfileApi getInstance() {
        return holder.INSTANCE;
    }

    /**
     * Loads one profile by uid through a ProfileByUidTask. The result reaches the listener through
     * ProfileByUidRequest on MainHandler, and a null listener gets nothing.
     */
    public final void getUserProfile(final Long uid, final ApiEventListener<UserProfileObject> apiEventListener) {
        final IRPCIDsTask profileByUidTask = new ProfileByUidTask(this, apiEventListener, uid);
        // When the context is ready, the task runs on the caller's thread; otherwise the thread
        // started below runs it.
        if (IMContextEngine.getInstance().isInitialized()) {
            executeMergeTask(profileByUidTask);
        } else {
            // The IM context has to be ready before the request is dispatched
            AppUtils.newThread("IMContextEngine", 1).start(new Runnable() {
                @Override
                public final void run() {
                    IMContextEngine.getInstance().ensureInitialized();
                    UserProfileApi.this.executeMergeTask(profileByUidTask);
                }
            });
        }
    }

    /**
     * Loads the profiles of several uids through one ProfilesByUidsTask, which keeps the caller's
     * list without copying. The listener gets the aliased list on MainHandler.
     */
    public final void getUserProfiles(List<Long> list, ApiEventListener<List<UserProfileObject>> apiEventListener) {
        final IRPCIDsTask profilesByUidsTask = new ProfilesByUidsTask(this, apiEventListener, list);
        if (IMContextEngine.getInstance().isInitialized()) {
            executeMergeTask(profilesByUidsTask);
        } else {
            AppUtils.newThread("IMContextEngine", 1).start(new Runnable() {
                @Override
                public final void run() {
                    IMContextEngine.getInstance().ensureInitialized();
                    UserProfileApi.this.executeMergeTask(profilesByUidsTask);
                }
            });
        }
    }

    /**
     * Searches a profile by state code and mobile. SearchByMobileCallback applies a requestTimeout
     * above zero to the request builder. The same listener is both the base target and the outer
     * listener, and the friend flag is set before it receives the profile.
     */
    public final void searchUserProfileByMobile(final String stateCode, final String mobile, final int requestTimeout, final ApiEventListener<UserProfileObject> apiEventListener) {
        final TransformingCallback transformingCallback = new SearchByMobileCallback(this, apiEventListener, apiEventListener, requestTimeout);
        final UserMixIService userMixIService = ServiceLocator.get(UserMixIService.class);
        if (IMContextEngine.getInstance().isInitialized()) {
            userMixIService.searchUserProfileByMobile(stateCode, mobile, transformingCallback);
        } else {
            AppUtils.newThread("IMContextEngine", 1).start(new Runnable() {
                @Override
                public final void run() {
                    IMContextEngine.getInstance().ensureInitialized();
                    userMixIService.searchUserProfileByMobile(stateCode, mobile, transformingCallback);
                }
            });
        }
    }

    /**
     * Fetches the mobiles of several uids as a map from uid to mobile, and transform only casts
     * the result. With no user service or an empty list, the listener gets CODE001 and INVALID
     * ARGUMENTS at once, and nothing is sent.
     */
    public final void getUserMobiles(List<Long> list, ApiEventListener<Map<Long, String>> apiEventListener) {
        TransformingCallback transformingCallback = new TransformingCallback(apiEventListener) {
            @Override
            public final Object transform(Object obj) {
                return (Map) obj;
            }
        };
        UserIService userIService = ServiceLocator.get(UserIService.class);
        // The list must not be null when a service is found, since size() is called on it.
        if (userIService == null || list.size() == 0) {
            if (apiEventListener != null) {
                apiEventListener.onException("CODE001", "INVALID ARGUMENTS");
                // Returns without sending; with a null listener, an invalid call passes silently.
                return;
            }
            return;
        }
        userIService.getUserMobile(list, transformingCallback);
    }

    /**
     * Fetches the profiles of several emails through a merge task of the email key.
     */
    public final void getUserProfileByEmails(List<String> emails, ApiEventListener<List<UserProfileObject>> apiEventListener) {
        // The task keeps the caller's email list, whose order fills each profile's email field.
        IRPCIDsTask profilesByEmailTask = new ProfilesByEmailTask(this, apiEventListener, emails);
        if (IMContextEngine.getInstance().isInitialized()) {
            executeMergeTask(profilesByEmailTask);
        } else {
            // The deferred path uses a TaskExecutor rather than an anonymous Runnable; both call
            // ensureInitialized and then executeMergeTask.
            AppUtils.newThread("IMContextEngine", 1).start(new TaskExecutor(this, profilesByEmailTask));
        }
    }

    /**
     * Stores the signed-in user's profile and refreshes the cached one, which raises change 102
     * when it differs.
     */
    public final void updateUserProfile(UserProfileModel userProfileModel, ApiEventListener<UserProfileObject> apiEventListener) {
        // The listener is passed twice: once as the base target, and once as the outer listener
        // that ProfileFetchListener and ProfileSaveListener read.
        TransformingCallback transformingCallback = new ProfileFetchCallback(this, apiEventListener, apiEventListener);
        UserIService userIService = ServiceLocator.get(UserIService.class);
        if (IMContextEngine.getInstance().isInitialized()) {
            // When the context is ready, the update is sent from the caller's thread.
            userIService.updateUserProfile(userProfileModel, transformingCallback);
        } else {
            AppUtils.newThread("IMContextEngine", 1).start(new UpdateProfileTask(this, userIService, userProfileModel, transformingCallback));
        }
    }

    /**
     * Keyword search for one profile. SearchByKeywordCallback converts it, and
     * SearchByKeywordListener sets the friend flag before the listener gets it.
     */
    public final void searchUserProfileByKeyword(String keyword, ApiEventListener<UserProfileObject> apiEventListener) {
        TransformingCallback transformingCallback = new SearchByKeywordCallback(this, apiEventListener, apiEventListener);
        UserMixIService userMixIService = ServiceLocator.get(UserMixIService.class);
        if (IMContextEngine.getInstance().isInitialized()) {
            userMixIService.searchUserProfileByKeyword(keyword, transformingCallback);
        } else {
            AppUtils.newThread("IMContextEngine", 1).start(new SearchByKeywordTask(this, userMixIService, keyword, transformingCallback));
        }
    }

    /**
     * V2 keyword search. SearchResultConverter turns the model into a SearchResult with its uid
     * and mobile.
     */
    public final void searchUserProfileByKeywordV2(String keyword, ApiEventListener<SearchResult> apiEventListener) {
        TransformingCallback transformingCallback = new SearchResultConverter(this, apiEventListener);
        UserMixIService userMixIService = ServiceLocator.get(UserMixIService.class);
        if (IMContextEngine.getInstance().isInitialized()) {
            userMixIService.searchUserProfileByKeywordV2(keyword, transformingCallback);
        } else {
            AppUtils.newThread("IMContextEngine", 1).start(new SearchByKeywordV2Task(this, userMixIService, keyword, transformingCallback));
        }
    }

    /**
     * V3 keyword search. The result list becomes SearchProfileResultObject items in transform.
     */
    public final void searchUserProfileByKeywordV3(String keyword, ApiEventListener<List<SearchProfileResultObject>> apiEventListener) {
        TransformingCallback transformingCallback = new SearchProfileResultCallback(this, apiEventListener);
        UserMixIService userMixIService = ServiceLocator.get(UserMixIService.class);
        if (IMContextEngine.getInstance().isInitialized()) {
            userMixIService.searchUserProfileByKeywordV3(keyword, transformingCallback);
        } else {
            AppUtils.newThread("IMContextEngine", 1).start(new SearchByKeywordV3Task(this, userMixIService, keyword, transformingCallback));
        }
    }

    /**
     * The extension lookups. apiEventListener serves as both the base target and the outer
     * listener; the plain form needs a listener, the nullable and silent forms take null.
     */
    public final void getUserProfileExtension(Long uid, Long orgId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        // The service is looked up and called at once, with no initialization check, unlike the
        // profile and search calls above.
        ServiceLocator.get(UserMixIService.class).getUserProfileExtension(uid, orgId, new ProfileExtensionCallback(this, apiEventListener, apiEventListener));
    }

    public final void getUserProfileExtensionNullable(Long uid, Long orgId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        // Same service call as getUserProfileExtension; only the callback differs, and its
        // listener checks for null.
        ServiceLocator.get(UserMixIService.class).getUserProfileExtension(uid, orgId, new ProfileExtensionNullableCallback(this, apiEventListener, apiEventListener));
    }

    public final void getUserProfileExtensionSilent(Long uid, Long orgId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        // Same service call again, with ProfileExtensionSilentCallback, whose listener also checks
        // for null.
        ServiceLocator.get(UserMixIService.class).getUserProfileExtension(uid, orgId, new ProfileExtensionSilentCallback(this, apiEventListener, apiEventListener));
    }

    public final void getUserProfileExtensionByContext(Long uid, String corpId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        // Takes a corp id string where the other uid lookups take an org id.
        ServiceLocator.get(UserMixIService.class).getUserProfileExtensionByContext(uid, corpId, new ProfileExtensionByContextCallback(this, apiEventListener, apiEventListener));
    }

    /**
     * Overloaded with the next method on the type of the second argument: a Long org id selects
     * this one and a String corp id the other, so a bare null there would not compile as
     * ambiguous.
     */
    public final void getUserProfileExtensionByMobile(String mobile, Long orgId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        ServiceLocator.get(UserMixIService.class).getUserProfileExtensionByMobile(mobile, orgId, new ProfileExtensionByMobileCallback(this, apiEventListener, apiEventListener));
    }

    public final void getUserProfileExtensionByMobile(String mobile, String corpId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        // Sends the mobile with a corp id to getUserProfileExtensionByMobileAndCorpId.
        ServiceLocator.get(UserMixIService.class).getUserProfileExtensionByMobileAndCorpId(mobile, corpId, new ProfileExtensionByMobileAltCallback(this, apiEventListener, apiEventListener));
    }

    /**
     * Takes the org id first and the staff id second, the reverse of the mobile lookups' argument
     * order.
     */
    public final void getUserProfileExtensionByStaffId(Long orgId, String staffId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        ServiceLocator.get(UserMixIService.class).getUserProfileExtensionByStaffId(orgId, staffId, new ProfileExtensionByStaffIdCallback(this, apiEventListener, apiEventListener));
    }

    /**
     * Looks up by mobile and org id through the no-uid service call, with the same argument types
     * as the Long overload of getUserProfileExtensionByMobile.
     */
    public final void getUserProfileExtensionByMobileNoUid(String mobile, Long orgId, ApiEventListener<UserProfileExtensionObject> apiEventListener) {
        ServiceLocator.get(UserMixIService.class).getUserProfileExtensionByMobileNoUid(mobile, orgId, new MobileNoUidCallback(this, apiEventListener, apiEventListener));
    }

    /**
     * The identities of the uids; with cache set they are also stored on the device.
     */
    public final void getUserIdentities(List<Long> uids, boolean cache, ApiEventListener<List<UserIdentityObject>> apiEventListener) {
        // The cache flag only picks the callback. Both convert the same way, and the caching one
        // also stores non-empty results.
        TransformingCallback transformingCallback = cache ? new UserIdentityCachingCallback(this, apiEventListener) : new UserIdentityCallback(this, apiEventListener);
        ServiceLocator.get(UserMixIService.class).getUserIdentities(uids, transformingCallback);
    }

    /**
     * Holds the single instance, which is created when holder is first initialized on the first
     * getInstance call.
     */
    static final class holder {
        static UserProfileApi INSTANCE = new UserProfileApi();

        private holder() {
        }
    }
}
