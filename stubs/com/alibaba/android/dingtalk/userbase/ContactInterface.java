package com.alibaba.android.dingtalk.userbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.internal.IMContextEngine;

/**
 * Stand-in for the contact module's interface: it answers from the account state it holds and
 * the app's profile cache, and opens the module's profile page by ACTION_PROFILE with the
 * bundle's extras.
 */
public class ContactInterface {

    public static final String ACTION_PROFILE = "unnamed.action.PROFILE";

    private static final ContactInterface INSTANCE = new ContactInterface();

    public boolean contactFlagSet;
    public boolean contactEnabled;
    public boolean homePlusEnabledForRealm;
    /** Whether the signed-in account can be used. */
    public boolean accountAvailable = true;
    /** The server environment: 2 is the online one, others are test or pre-release ones. */
    public int envType = 2;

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

    public boolean isAccountAvailable() {
        return accountAvailable;
    }

    public int getEnvType() {
        return envType;
    }

    /** The cached profile of the uid, or null. */
    public UserProfileObject getUserProfile(long uid) {
        return IMContextEngine.getInstance().getContactCache().getProfile(uid);
    }

    public void navToProfile(Context context, long uid, Bundle bundle) {
        Intent intent = new Intent(ACTION_PROFILE).putExtras(bundle);
        intent.putExtra("user_id", uid);
        context.startActivity(intent);
    }

    public void navToProfileByCipher(Context context, Bundle bundle) {
        context.startActivity(new Intent(ACTION_PROFILE).putExtras(bundle));
    }

    public void navToProfileByPhone(Context context, String phone, String name, Bundle bundle) {
        Intent intent = new Intent(ACTION_PROFILE).putExtras(bundle);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
