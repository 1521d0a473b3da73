/*
 * Keeps profiles per instance by uid and broadcasts changes through the context it was built with.
 * hasChanged compares a profile with the cached copy. notifyChange caches the profile before
 * broadcasting, so a later hasChanged on the same profile returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The profiles the app has loaded, by uid. A change of a profile is announced to the app by a
 * broadcast of ACTION_CONTACT_CHANGE with the change code and the uid.
 */
public final class ContactCache {
    public static final String ACTION_CONTACT_CHANGE = "unnamed.action.CONTACT_CHANGE";

    private final Context context;
    /**
     * Concurrent, so threads may cache and read at once; entries are never removed here and the
     * map has no size limit.
     */
    private final Map<Long, UserProfileObject> profiles = new ConcurrentHashMap<>();

    public ContactCache(Context context) {
        this.context = context;
    }

    public void cacheProfile(UserProfileObject profile) {
        if (profile != null) {
            // A newer profile for a uid replaces the old one.
            profiles.put(profile.uid, profile);
        }
    }

    public UserProfileObject getProfile(long uid) {
        return profiles.get(uid);
    }

    /** True when the profile is not cached yet or differs from the cached one. */
    public boolean hasChanged(UserProfileObject profile) {
        if (profile == null) {
            return false;
        }
        UserProfileObject cached = profiles.get(profile.uid);
        // Only nick, alias, email, mobile and avatar media id are compared, null-safely; a change
        // in any other field reads as unchanged.
        return cached == null || !TextUtils.equals(cached.nick, profile.nick)
                || !TextUtils.equals(cached.alias, profile.alias) || !TextUtils.equals(cached.email, profile.email)
                || !TextUtils.equals(cached.mobile, profile.mobile)
                || !TextUtils.equals(cached.avatarMediaId, profile.avatarMediaId);
    }

    /** Caches the changed profile and announces the change. */
    public void notifyChange(int code, UserProfileObject profile) {
        cacheProfile(profile);
        Intent intent = new Intent(ACTION_CONTACT_CHANGE);
        intent.putExtra("code", code);
        // A null profile still broadcasts, with uid 0.
        intent.putExtra("uid", profile == null ? 0L : profile.uid);
        context.sendBroadcast(intent);
    }
}
