/* Stand-in for the user server behind UserMixIService and UserIService: keeps profiles, aliases,
 * friends, organisation profiles and identities in memory and answers from them on its own
 * thread, as the network would. A test puts its data in first. */
package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.idl.SearchKeywordResultModel;
import com.alibaba.android.dingtalk.userbase.idl.UserIdentityModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModelList;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;
import com.selrovel.protocol.core.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UserServer implements UserMixIService, UserIService {
    private final Map<Long, UserProfileModel> profiles = new LinkedHashMap<>();
    private final Map<Long, String> aliases = new HashMap<>();
    private final Set<Long> friends = new HashSet<>();
    private final List<UserProfileExtensionModel> extensions = new ArrayList<>();
    private final List<UserIdentityModel> identities = new ArrayList<>();
    private final ExecutorService network = Executors.newSingleThreadExecutor();
    /** The calls received, by name, and the request of the last one. */
    public final List<String> received = new ArrayList<>();
    public volatile Request lastRequest;

    public synchronized void putProfile(UserProfileModel model) {
        profiles.put(model.uid, model);
    }

    public synchronized void setAlias(long uid, String alias) {
        aliases.put(uid, alias);
    }

    public synchronized void addFriend(long uid) {
        friends.add(uid);
    }

    public synchronized void putExtension(UserProfileExtensionModel model) {
        extensions.add(model);
    }

    public synchronized void addIdentity(UserIdentityModel model) {
        identities.add(model);
    }

    /** Answers on the server thread: the result, or the message of what failed as an error. */
    private void answer(final String call, final RequestCallback callback, final Callable<Object> work) {
        synchronized (this) {
            received.add(call);
        }
        Request.Builder builder = callback.getRequestBuilder();
        lastRequest = builder == null ? null : builder.build();
        network.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    synchronized (UserServer.this) {
                        result = work.call();
                    }
                } catch (Exception e) {
                    callback.onException("PARAM_ERROR", e.getMessage(), e);
                    return;
                }
                callback.onLoadSuccess(result);
            }
        });
    }

    private static UserProfileModel copy(UserProfileModel model) {
        if (model == null) {
            return null;
        }
        UserProfileModel copy = new UserProfileModel();
        copy.uid = model.uid;
        copy.nick = model.nick;
        copy.email = model.email;
        copy.mobile = model.mobile;
        copy.avatarMediaId = model.avatarMediaId;
        return copy;
    }

    private static Long checkUid(Long uid) {
        if (uid == null || uid <= 0) {
            throw new IllegalArgumentException("invalid uid " + uid);
        }
        return uid;
    }

    private List<UserProfileModel> searchAll(String keyword) {
        List<UserProfileModel> found = new ArrayList<>();
        for (UserProfileModel model : profiles.values()) {
            if (keyword.equals(model.mobile) || keyword.equals(model.email)
                    || (model.nick != null && model.nick.contains(keyword))) {
                found.add(copy(model));
            }
        }
        return found;
    }

    private UserProfileModel searchFirst(String keyword) {
        for (UserProfileModel model : profiles.values()) {
            if (keyword.equals(model.mobile) || keyword.equals(model.email) || keyword.equals(model.nick)) {
                return copy(model);
            }
        }
        return null;
    }

    private UserProfileExtensionModel findExtension(Long uid, Long orgId, String corpId, String mobile, String staffId) {
        for (UserProfileExtensionModel model : extensions) {
            if ((uid == null || uid.equals(model.uid)) && (orgId == null || orgId.equals(model.orgId))
                    && (corpId == null || corpId.equals(model.corpId))
                    && (mobile == null || mobile.equals(model.mobile))
                    && (staffId == null || staffId.equals(model.staffId))) {
                return model;
            }
        }
        return null;
    }

    @Override
    public void getUserProfileByUid(final Long uid, RequestCallback callback) {
        answer("getUserProfileByUid", callback, new Callable<Object>() {
            public Object call() {
                return copy(profiles.get(checkUid(uid)));
            }
        });
    }

    @Override
    public void getUserProfileByUids(final List<Long> uids, RequestCallback callback) {
        answer("getUserProfileByUids " + uids, callback, new Callable<Object>() {
            public Object call() {
                UserProfileModelList list = new UserProfileModelList();
                list.values = new ArrayList<>();
                for (Long uid : uids) {
                    if (profiles.containsKey(uid)) {
                        list.values.add(copy(profiles.get(uid)));
                    }
                }
                return list;
            }
        });
    }

    @Override
    public void getUserProfileByEmails(final List<String> emails, RequestCallback callback) {
        answer("getUserProfileByEmails", callback, new Callable<Object>() {
            public Object call() {
                UserProfileModelList list = new UserProfileModelList();
                list.values = new ArrayList<>();
                for (String email : emails) {
                    UserProfileModel found = null;
                    for (UserProfileModel model : profiles.values()) {
                        if (Objects.equals(email, model.email)) {
                            found = copy(model);
                        }
                    }
                    list.values.add(found);
                }
                return list;
            }
        });
    }

    @Override
    public void searchUserProfileByMobile(final String stateCode, final String mobile, RequestCallback callback) {
        answer("searchUserProfileByMobile", callback, new Callable<Object>() {
            public Object call() {
                return searchFirst(stateCode + "-" + mobile);
            }
        });
    }

    @Override
    public void searchUserProfileByKeyword(final String keyword, RequestCallback callback) {
        answer("searchUserProfileByKeyword", callback, new Callable<Object>() {
            public Object call() {
                return searchFirst(keyword);
            }
        });
    }

    @Override
    public void searchUserProfileByKeywordV2(final String keyword, RequestCallback callback) {
        answer("searchUserProfileByKeywordV2", callback, new Callable<Object>() {
            public Object call() {
                UserProfileModel model = searchFirst(keyword);
                if (model == null) {
                    return null;
                }
                SearchKeywordResultModel result = new SearchKeywordResultModel();
                result.uid = model.uid;
                result.mobile = model.mobile;
                return result;
            }
        });
    }

    @Override
    public void searchUserProfileByKeywordV3(final String keyword, RequestCallback callback) {
        answer("searchUserProfileByKeywordV3", callback, new Callable<Object>() {
            public Object call() {
                return searchAll(keyword);
            }
        });
    }

    @Override
    public void getUserProfileExtension(final Long uid, final Long orgId, RequestCallback callback) {
        answer("getUserProfileExtension", callback, new Callable<Object>() {
            public Object call() {
                return findExtension(checkUid(uid), orgId, null, null, null);
            }
        });
    }

    @Override
    public void getUserProfileExtensionByContext(final Long uid, final String corpId, RequestCallback callback) {
        answer("getUserProfileExtensionByContext", callback, new Callable<Object>() {
            public Object call() {
                return findExtension(checkUid(uid), null, corpId, null, null);
            }
        });
    }

    @Override
    public void getUserProfileExtensionByMobile(final String mobile, final Long orgId, RequestCallback callback) {
        answer("getUserProfileExtensionByMobile", callback, new Callable<Object>() {
            public Object call() {
                return findExtension(null, orgId, null, mobile, null);
            }
        });
    }

    @Override
    public void getUserProfileExtensionByMobileAndCorpId(final String mobile, final String corpId, RequestCallback callback) {
        answer("getUserProfileExtensionByMobileAndCorpId", callback, new Callable<Object>() {
            public Object call() {
                return findExtension(null, null, corpId, mobile, null);
            }
        });
    }

    @Override
    public void getUserProfileExtensionByStaffId(final Long orgId, final String staffId, RequestCallback callback) {
        answer("getUserProfileExtensionByStaffId", callback, new Callable<Object>() {
            public Object call() {
                return findExtension(null, orgId, null, null, staffId);
            }
        });
    }

    @Override
    public void getUserProfileExtensionByMobileNoUid(final String mobile, final Long orgId, RequestCallback callback) {
        answer("getUserProfileExtensionByMobileNoUid", callback, new Callable<Object>() {
            public Object call() {
                UserProfileExtensionModel model = findExtension(null, orgId, null, mobile, null);
                if (model == null) {
                    return null;
                }
                UserProfileExtensionModel noUid = new UserProfileExtensionModel();
                noUid.orgId = model.orgId;
                noUid.corpId = model.corpId;
                noUid.staffId = model.staffId;
                noUid.mobile = model.mobile;
                noUid.orgUserName = model.orgUserName;
                noUid.title = model.title;
                return noUid;
            }
        });
    }

    @Override
    public void getUserIdentities(final List<Long> uids, RequestCallback callback) {
        answer("getUserIdentities", callback, new Callable<Object>() {
            public Object call() {
                List<UserIdentityModel> found = new ArrayList<>();
                for (UserIdentityModel model : identities) {
                    if (uids.contains(model.uid)) {
                        found.add(model);
                    }
                }
                return found;
            }
        });
    }

    @Override
    public void getUserMobile(final List<Long> uids, RequestCallback callback) {
        answer("getUserMobile", callback, new Callable<Object>() {
            public Object call() {
                Map<Long, String> mobiles = new HashMap<>();
                for (Long uid : uids) {
                    if (profiles.containsKey(uid)) {
                        mobiles.put(uid, profiles.get(uid).mobile);
                    }
                }
                return mobiles;
            }
        });
    }

    @Override
    public void updateUserProfile(final UserProfileModel model, RequestCallback callback) {
        answer("updateUserProfile", callback, new Callable<Object>() {
            public Object call() {
                UserProfileModel stored = profiles.get(checkUid(model.uid));
                if (stored == null) {
                    stored = new UserProfileModel();
                    stored.uid = model.uid;
                    profiles.put(model.uid, stored);
                }
                stored.nick = model.nick != null ? model.nick : stored.nick;
                stored.email = model.email != null ? model.email : stored.email;
                stored.mobile = model.mobile != null ? model.mobile : stored.mobile;
                stored.avatarMediaId = model.avatarMediaId != null ? model.avatarMediaId : stored.avatarMediaId;
                return copy(stored);
            }
        });
    }

    @Override
    public void getAliases(final List<Long> uids, RequestCallback callback) {
        answer("getAliases", callback, new Callable<Object>() {
            public Object call() {
                Map<Long, String> found = new HashMap<>();
                for (Long uid : uids) {
                    if (aliases.containsKey(uid)) {
                        found.put(uid, aliases.get(uid));
                    }
                }
                return found;
            }
        });
    }

    @Override
    public void getFriendUids(RequestCallback callback) {
        answer("getFriendUids", callback, new Callable<Object>() {
            public Object call() {
                return new ArrayList<>(friends);
            }
        });
    }
}
