/*
 * Merge task for a list of emails. onExecute sends the whole email list to getUserProfileByEmails,
 * and the anonymous request turns the returned models into profiles. onItemsReady loads their
 * aliases before posting the list to the listener on MainHandler. Items are keyed by email, which
 * this code copies from the request list by position. Errors from the alias load and from the
 * request both go through onError, which posts to the listener.
 */
package unnamed;

import com.alibaba.aether.rpc.merge.IRPCIDsTask;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModelList;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.UserMixIService;
import com.alibaba.android.user.internal.IMContextEngine;

import java.util.ArrayList;
import java.util.List;

public final class ProfilesByEmailTask implements IRPCIDsTask<String> {
    private final UserProfileApi api;
    private final ApiEventListener listener;
    /**
     * Kept as given. getIDs copies it, and onResult reads it by index to fill each profile's
     * email.
     */
    private final List emails;

    public ProfilesByEmailTask(UserProfileApi userProfileApi, ApiEventListener apiEventListener, List list) {
        this.api = userProfileApi;
        this.listener = apiEventListener;
        this.emails = list;
    }

    @Override
    public final MergeRequest getRPCRequest() {
        return new MergeRequest() {
            @Override
            public final void onResult(Object obj) {
                UserProfileModelList userProfileModelList = (UserProfileModelList) obj;
                // Starts empty, so a null result or null values still delivers an empty list.
                List arrayList = new ArrayList();
                if (userProfileModelList != null && userProfileModelList.values != null) {
                    List<UserProfileModel> list = userProfileModelList.values;
                    // Results come back in the order of the requested emails
                    for (int i = 0; i < list.size(); i++) {
                        UserProfileModel userProfileModel = list.get(i);
                        // Null models are skipped, but i keeps counting, so the email at position
                        // i still lines up with model i. With emails a, b, c and models x, null,
                        // z, x gets a and z gets c.
                        if (userProfileModel != null) {
                            UserProfileObject profile = UserProfileObject.fromIDLModel(userProfileModel);
                            // The bound check covers more models than emails; extra profiles are
                            // added without an email from this list.
                            if (i < ProfilesByEmailTask.this.emails.size()) {
                                profile.email = (String) ProfilesByEmailTask.this.emails.get(i);
                            }
                            profile.isFriend = IMContextEngine.getInstance().isFriend(profile.uid);
                            arrayList.add(profile);
                        }
                    }
                }
                deliverResults(arrayList);
            }

            @Override
            public final Object getItemId(Object obj) {
                UserProfileObject userProfileObject = (UserProfileObject) obj;
                if (userProfileObject == null) {
                    return null;
                }
                // Items are identified by email, the field filled in above from the request list.
                return userProfileObject.email;
            }

            @Override
            public final void onItemsReady(List list) {
                // A null or empty list skips the alias load and is posted as it is, so the
                // listener gets null or an empty list.
                if (list == null || list.isEmpty()) {
                    deliverList(list);
                } else {
                    ProfileLoader.getInstance().loadAliases(list, new ApiEventListener() {
                        @Override
                        public final void onDataReceived(Object obj) {
                            // The list from the alias load, not the original items, is what the
                            // caller receives.
                            deliverList((List) obj);
                        }

                        @Override
                        public final void onException(String code, String reason) {
                            onError(code, reason);
                        }

                        @Override
                        public final void onProgress(Object obj, int i) {
                        }
                    });
                }
            }

            // Posts only when a listener exists; the post moves delivery onto MainHandler's
            // thread.
            private void deliverList(final List<UserProfileObject> list) {
                if (ProfilesByEmailTask.this.listener != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public final void run() {
                            ProfilesByEmailTask.this.listener.onDataReceived(list);
                        }
                    });
                }
            }

            @Override
            public final void onError(final String code, final String reason) {
                if (ProfilesByEmailTask.this.listener != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public final void run() {
                            ProfilesByEmailTask.this.listener.onException(code, reason);
                        }
                    });
                }
            }
        };
    }

    @Override
    public final List<String> getIDs() {
        // Returns a copy sized to the email list, so changes to it don't reach the task's emails.
        ArrayList arrayList = new ArrayList(this.emails.size());
        arrayList.addAll(this.emails);
        return arrayList;
    }

    @Override
    public final void onExecute(MergeRequest mergeRequest, List<String> list) {
        // The emails field is sent, not the list argument.
        ServiceLocator.get(UserMixIService.class).getUserProfileByEmails(this.emails, mergeRequest);
    }

    @Override
    public final Object getUniKey() {
        return "GROUP_KEY_USER_PROFILE_EMAIL_REQUEST_MERGE";
    }
}
