package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the contact module's interface: it answers from the account state it holds.
 */
public class ContactInterface {

    private static final ContactInterface INSTANCE = new ContactInterface();

    public boolean contactFlagSet;
    public boolean contactEnabled;
    public boolean homePlusEnabledForRealm;

    /** The user profiles the contact store holds, by uid. */
    private final Map<Long, UserProfileObject> profiles = new ConcurrentHashMap<>();

    public static ContactInterface getInstance() {
        return INSTANCE;
    }

    public boolean isContactFlagSet() {
        return contactFlagSet;
    }

    public boolean isContactEnabled() {
        return contactEnabled;
    }

    public boolean isHomePlusEnabledForRealm(boolean defaultValue) {
        return homePlusEnabledForRealm;
    }

    public void putUserProfile(UserProfileObject profile) {
        profiles.put(profile.uid, profile);
    }

    public UserProfileObject getUserProfile(long uid) {
        return profiles.get(uid);
    }
}
