/*
 * Process-wide, thread-safe map from uid to that user's identities, filled in batches and read per
 * uid.
 */
package com.alibaba.android.user.contact.utils;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The contact data kept on the device: the identities of users, by uid.
 */
public final class LocalContactHelper {
    private static final Map<Long, List<UserIdentityObject>> IDENTITIES = new ConcurrentHashMap<>();

    private LocalContactHelper() {
    }

    /** Replaces the cached identities of each uid in the list with the ones in it. */
    public static void cacheIdentities(List<UserIdentityObject> identities) {
        // Grouped first in a local map so each uid's list is swapped in whole; uids absent from
        // the batch keep their old lists.
        Map<Long, List<UserIdentityObject>> byUid = new java.util.HashMap<>();
        for (UserIdentityObject identity : identities) {
            if (!byUid.containsKey(identity.uid)) {
                byUid.put(identity.uid, new ArrayList<UserIdentityObject>());
            }
            // For example, identities A (uid 1), B (uid 2) and C (uid 1) give {1: [A, C], 2: [B]}.
            byUid.get(identity.uid).add(identity);
        }
        IDENTITIES.putAll(byUid);
    }

    public static List<UserIdentityObject> getIdentities(long uid) {
        // Null for a uid never cached; the list returned is the cached one, not a copy.
        return IDENTITIES.get(uid);
    }
}
