package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.List;

/**
 * The user service's calls about the signed-in user and the users it knows.
 */
public interface UserIService {
    /** Map of uid to mobile for the uids the server knows. */
    void getUserMobile(List<Long> uids, RequestCallback callback);

    /** Stores the set fields of the user's profile; answers the UserProfileModel now stored. */
    void updateUserProfile(UserProfileModel model, RequestCallback callback);

    /** Map of uid to the alias the signed-in user gave. */
    void getAliases(List<Long> uids, RequestCallback callback);

    /** List of the uids of the signed-in user's friends. */
    void getFriendUids(RequestCallback callback);
}
