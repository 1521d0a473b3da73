package com.alibaba.android.dingtalk.userbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.internal.IMContextEngine;

/**
 * The contact module's entry for other modules: the cached profiles and the profile page, which
 * opens by ACTION_PROFILE with the bundle's extras.
 */
public class ContactInterface {
    public static final String ACTION_PROFILE = "unnamed.action.PROFILE";

    private static final ContactInterface INSTANCE = new ContactInterface();

    public static ContactInterface getInstance() {
        return INSTANCE;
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
