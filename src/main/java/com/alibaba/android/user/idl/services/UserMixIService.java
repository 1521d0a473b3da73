/*
 * Declares the profile lookups of the user service, grouped by what they key on: uid, email,
 * mobile, keyword, organisation or staff id. Nothing is returned directly. Each call reports
 * through its RequestCallback, whose Object result the caller casts to the model named in the
 * call's comment.
 */
package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.List;

/**
 * The user service's lookups of profiles. Each call answers through its callback with the model
 * named beside it.
 */
public interface UserMixIService {
    /** UserProfileModel, null when the server has none. */
    void getUserProfileByUid(Long uid, RequestCallback callback);

    /** UserProfileModelList of the known uids. */
    void getUserProfileByUids(List<Long> uids, RequestCallback callback);

    /** UserProfileModelList in the order of the emails, null for an unknown one. */
    void getUserProfileByEmails(List<String> emails, RequestCallback callback);

    /** UserProfileModel of the user with mobile stateCode-mobile. */
    void searchUserProfileByMobile(String stateCode, String mobile, RequestCallback callback);

    /** UserProfileModel of the first user whose mobile, email or nick is the keyword. */
    void searchUserProfileByKeyword(String keyword, RequestCallback callback);

    /** SearchKeywordResultModel of that user. */
    void searchUserProfileByKeywordV2(String keyword, RequestCallback callback);

    /** List of the UserProfileModels of all users whose mobile or email is, or nick holds, it. */
    void searchUserProfileByKeywordV3(String keyword, RequestCallback callback);

    /** UserProfileExtensionModel of a user in an organisation. */
    void getUserProfileExtension(Long uid, Long orgId, RequestCallback callback);

    /**
     * Variant of the extension lookup keyed on corpId instead of orgId.
     */
    void getUserProfileExtensionByContext(Long uid, String corpId, RequestCallback callback);

    /**
     * Keyed on the mobile and orgId rather than on a uid.
     */
    void getUserProfileExtensionByMobile(String mobile, Long orgId, RequestCallback callback);

    /**
     * Keyed on the mobile and corpId.
     */
    void getUserProfileExtensionByMobileAndCorpId(String mobile, String corpId, RequestCallback callback);

    /**
     * Keyed on orgId and staffId; unlike the other calls, the organisation comes first here.
     */
    void getUserProfileExtensionByStaffId(Long orgId, String staffId, RequestCallback callback);

    /** The extension without its uid. */
    void getUserProfileExtensionByMobileNoUid(String mobile, Long orgId, RequestCallback callback);

    /** List of the UserIdentityModels of the uids. */
    void getUserIdentities(List<Long> uids, RequestCallback callback);
}
